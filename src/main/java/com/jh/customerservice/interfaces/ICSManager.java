/*
 * Contract for opening the customer-service screens from a given Context and for adding or
 * removing MessageObserver listeners.
 */
package com.jh.customerservice.interfaces;

import android.content.Context;

import com.jh.publicContactinterface.callback.MessageObserver;

public interface ICSManager {

    void startCSMessageActivity(Context context);

    void startServiceMessageActivity(Context context);

    void addCSObserver(MessageObserver CSMessageObserver);

    void removeObserver(MessageObserver CSMessageObserver);

    void startCSSceneActivity(Context context);
}
