/*
 * Asks the contact service which scene the current user of this app belongs to, as a background
 * task whose parsed reply reaches an ICallBack. doTask runs first and keeps the reply in dto;
 * success or fail then reports to the callback.
 */
package com.jh.contact.task;

import com.jh.app.util.BaseTask;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.contact.domain.ContactDTO;
import com.jh.contact.util.HttpUtils;
import com.jh.exception.JHException;
import com.jh.util.GsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取游客所属系统号的场景：the current user's scene, or null when the user belongs to none.
 */
public class GetSingleSceneUserTask extends BaseTask {
	private ICallBack<ContactDTO> callBack;
	private ContactDTO dto;

	public GetSingleSceneUserTask(ICallBack<ContactDTO> callBack) {
		this.callBack = callBack;
	}

	@Override
	public void doTask() throws JHException {
		Map<String, String> req = new HashMap<String, String>();
		req.put("appId", AppSystem.getInstance().getAppId());
		req.put("userId", ContextDTO.getCurrentUserId());
		dto = GsonUtil.parseMessage(ContextDTO.getWebClient().request(HttpUtils.getSingleSceneUserURL(),
				GsonUtil.format(req)), ContactDTO.class);
	}

	@Override
	public void success() {
		callBack.success(dto);
	}

	@Override
	public void fail(String errorMessage) {
		// The error text is not passed on; the callback's fail always receives null.
		callBack.fail(null);
	}
}
