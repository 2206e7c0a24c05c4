/*
 * Posts a visibility change as JSON and reads the reply as a generic map. Only a reply whose
 * IsSuccess entry is Boolean true counts; success and fail then report true or false to the
 * callback.
 */
package com.jh.contact.friend.task;

import com.jh.app.util.BaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.contact.friend.model.UserAccessDTO;
import com.jh.contact.task.ICallBack;
import com.jh.contact.util.HttpUtils;
import com.jh.exception.JHException;
import com.jh.util.GsonUtil;

import java.util.Map;

/**
 * 设置属性可见范围
 */
public class SettingVisibleTask extends BaseTask {
	private UserAccessDTO req;
	private ICallBack<Boolean> callBack;

	public SettingVisibleTask(UserAccessDTO req, ICallBack<Boolean> callBack) {
		this.req = req;
		this.callBack = callBack;
	}

	@Override
	public void doTask() throws JHException {
		Map<?, ?> result = GsonUtil.parseMessage(ContextDTO.getWebClient().request(HttpUtils.settingVisibleURL(),
				GsonUtil.format(req)), Map.class);
		// Boolean.TRUE.equals rejects a missing key, a false value and a non-boolean such as the
		// string "true".
		if (result == null || !Boolean.TRUE.equals(result.get("IsSuccess"))) {
			throw new JHException("setting refused");
		}
	}

	@Override
	public void success() {
		callBack.success(true);
	}

	@Override
	public void fail(String errorMessage) {
		callBack.fail(false);
	}
}
