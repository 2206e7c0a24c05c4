// Stand-in for the SDK's start-page task: asks the backend for this app's face style and start
// image, then hands the reply to success(dto).
package com.jh.common.about.service;

import com.jh.app.util.BaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.util.GsonUtil;

import java.util.Collections;

public abstract class GetFaceTask extends BaseTask {
	private AppPackFaceStartImgDTO dto;

	@Override
	public void doTask() throws JHException {
		String reply = ContextDTO.getWebClient().request(
				AddressConfig.getInstance().getAddress("AppAddress") + "GetAppPackFaceStartImg",
				GsonUtil.format(Collections.singletonMap("AppId", AppSystem.getInstance().getAppId())));
		dto = GsonUtil.parseMessage(reply, AppPackFaceStartImgDTO.class);
	}

	@Override
	public void success() {
		success(dto);
	}

	public abstract void success(AppPackFaceStartImgDTO dto);
}
