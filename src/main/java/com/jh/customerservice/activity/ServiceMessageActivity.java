/*
 * Shows a SessionListView that GetServiceMsgListTask fills on the shared executor, with the view
 * as its callback; unlike CSMessageActivity it extends the plain Activity.
 */
package com.jh.customerservice.activity;

import android.app.Activity;
import android.os.Bundle;

import com.jh.app.util.ConcurrenceExcutor;
import com.jh.contact.view.SessionListView;
import com.jh.customerservice.task.GetServiceMsgListTask;

/**
 * 小客消息列表：the last agent conversation of each scene, named by the scene.
 */
public class ServiceMessageActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("客服");
		SessionListView listView = new SessionListView(this);
		setContentView(listView);
		// Rows appear only once the task reports.
		ConcurrenceExcutor.getInstance().appendTask(new GetServiceMsgListTask(this, 0, listView));
	}
}
