/*
 * Fetches one user's details from the contact service in the background and hands the parsed
 * ContactDTO to the callback. doTask posts {"userId": id} as JSON and keeps the parsed reply until
 * success delivers it.
 */
package com.jh.contact.task;

import com.jh.app.util.BaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.contact.domain.ContactDTO;
import com.jh.contact.util.HttpUtils;
import com.jh.exception.JHException;
import com.jh.util.GsonUtil;

import java.util.Collections;

/**
 * 拉取用户信息：name and head of the user; null when the service does not know the user.
 */
public class GetUserInfoTask extends BaseTask {
	private String userId;
	private ICallBack<ContactDTO> callBack;
	private ContactDTO dto;

	public GetUserInfoTask(String userId, ICallBack<ContactDTO> callBack) {
		this.userId = userId;
		this.callBack = callBack;
	}

	@Override
	public void doTask() throws JHException {
		String result = ContextDTO.getWebClient().request(HttpUtils.getUserInfoURL(),
				GsonUtil.format(Collections.singletonMap("userId", userId)));
		dto = GsonUtil.parseMessage(result, ContactDTO.class);
	}

	@Override
	public void success() {
		callBack.success(dto);
	}

	@Override
	public void fail(String errorMessage) {
		// As in the scene task, fail gets null rather than the error text.
		callBack.fail(null);
	}
}
