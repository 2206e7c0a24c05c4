package com.jh.customerservice.activity;

import android.app.Activity;
import android.os.Bundle;

import com.jh.app.util.ConcurrenceExcutor;
import com.jh.contact.domain.NewlyContactsDto;
import com.jh.contact.view.SessionListView;
import com.jh.customerservice.callback.ICallBack;
import com.jh.customerservice.task.GetServiceMsgListTask;

import java.util.List;

/**
 * 小客消息列表：the last agent conversation of each scene, named by the scene.
 */
public class ServiceMessageActivity extends Activity {
	private SessionListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("客服");
		listView = new SessionListView(this);
		setContentView(listView);
		ConcurrenceExcutor.getInstance().appendTask(new GetServiceMsgListTask(this, 0,
				new ICallBack<List<NewlyContactsDto>>() {

					@Override
					public void success(List<NewlyContactsDto> list) {
						listView.setSessions(list);
					}

					@Override
					public void fail(List<NewlyContactsDto> list) {
						listView.setSessions(list);
					}
				}));
	}
}
