/*
 * Network task that fetches the app icon address and hands it, or the error text, to an
 * IAddResult.
 */
package com.jh.startpage.net.task;

import android.app.Activity;

import com.jh.app.util.BaseActivityTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.startpage.interfaces.IAddResult;
import com.jh.util.GsonUtil;

import java.util.Collections;

/**
 * 获取应用的logo: the address of this app's icon.
 */
public class GetAppIcon extends BaseActivityTask {
	private IAddResult callBack;
	private String iconUrl;

	public GetAppIcon(Activity activity, IAddResult callBack) {
		super(activity, null);
		this.callBack = callBack;
	}

	@Override
	public void doTask() throws JHException {
		// Posts the JSON object {"AppId": current app id} to the AppAddress service path ending in
		// GetAppIcon.
		String reply = ContextDTO.getWebClient().request(
				AddressConfig.getInstance().getAddress("AppAddress") + "GetAppIcon",
				GsonUtil.format(Collections.singletonMap("AppId", AppSystem.getInstance().getAppId())));
		// The reply is parsed as a single string; success passes on this field, so it must be set
		// here first.
		iconUrl = GsonUtil.parseMessage(reply, String.class);
	}

	@Override
	public void success() {
		callBack.success(iconUrl);
	}

	@Override
	public void fail(String errorMessage) {
		callBack.fail(errorMessage);
	}
}
