/*
 * Background task that, when the executor runs doTask, inserts one received chat message into the
 * chat-record store through ContactDetailHelper's shared instance.
 */
package com.jh.contact.util;

import com.jh.app.util.BaseTask;
import com.jh.contact.domain.ChatMsgEntity;
import com.jh.contact.model.db.ContactDetailHelper;
import com.jh.exception.JHException;

/**
 * 保存一条收到的消息到聊天记录
 */
public class ContactDetailThread extends BaseTask {
	private ChatMsgEntity entity;

	public ContactDetailThread(ChatMsgEntity entity) {
		this.entity = entity;
	}

	@Override
	public void doTask() throws JHException {
		ContactDetailHelper.getInstance().insert(entity);
	}
}
