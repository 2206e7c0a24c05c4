/*
 * Callback interface that delivers either a push packet handle or an error message.
 */
package com.jh.publicContactinterface.callback;

/**
 * Receives a push packet's handle, or an error text.
 */
public interface ContactCallBack {
	void call(long packhand, String errInfo);
}
