/*
 * Shows a SessionListView filled by GetCSMsgListTask, queued on the shared executor with the list
 * view itself as callback, so rows appear once the task reports success or failure.
 */
package com.jh.customerservice.activity;

import android.os.Bundle;

import com.jh.app.util.BaseActivity;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.contact.view.SessionListView;
import com.jh.customerservice.task.GetCSMsgListTask;

/**
 * 客服消息列表：the conversations of the user's own scene (客服助手).
 */
public class CSMessageActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("客服消息");
		SessionListView listView = new SessionListView(this);
		setContentView(listView);
		ConcurrenceExcutor.getInstance().appendTask(new GetCSMsgListTask(this, 0, listView));
	}
}
