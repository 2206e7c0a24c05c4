package com.jh.customerservice.activity;

import android.os.Bundle;

import com.jh.app.util.BaseActivity;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.contact.domain.NewlyContactsDto;
import com.jh.contact.view.SessionListView;
import com.jh.customerservice.callback.ICallBack;
import com.jh.customerservice.task.GetCSMsgListTask;

import java.util.List;

/**
 * 客服消息列表：the conversations of the user's own scene (客服助手).
 */
public class CSMessageActivity extends BaseActivity {
	private SessionListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("客服消息");
		listView = new SessionListView(this);
		setContentView(listView);
		ConcurrenceExcutor.getInstance().appendTask(new GetCSMsgListTask(this, 0,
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
