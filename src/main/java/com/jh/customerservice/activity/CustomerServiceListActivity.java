/*
 * Shows the current user's stored agent conversations, read synchronously from NewlyContactsHelper
 * while the screen is created; the list is not refreshed afterwards.
 */
package com.jh.customerservice.activity;

import android.app.Activity;
import android.os.Bundle;

import com.jh.common.bean.ContextDTO;
import com.jh.contact.model.db.NewlyContactsHelper;
import com.jh.contact.view.SessionListView;

/**
 * 客服列表：every stored conversation with an agent.
 */
public class CustomerServiceListActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("客服列表");
		SessionListView listView = new SessionListView(this);
		// A null query result shows as an empty list, since setSessions replaces null.
		listView.setSessions(NewlyContactsHelper.getInstance().queryCS(ContextDTO.getCurrentUserId()));
		setContentView(listView);
	}
}
