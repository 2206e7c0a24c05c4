/*
 * Fetches the current user's pick-up location from the server and caches it. doTask posts a JSON
 * body with UserId and AppId to HttpUtil.GETUSERLOCATIONPICK and keeps the raw response. success
 * then stores it through savePickAddr. fail defers to BaseTask.
 */
package com.jh.news.usercenter.model;

import com.google.gson.JsonObject;
import com.jh.app.util.BaseTask;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.SharedPreferencesUtil;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.news.com.utils.HttpUtil;

public class GetUserLocationTask extends BaseTask{

	private String result;

	@Override
	public void doTask() throws JHException {

		try {
			JHHttpClient httpClient = ContextDTO.getWebClient();

			JsonObject jsonObject = new JsonObject();
			jsonObject.addProperty("UserId", ContextDTO.getCurrentUserIdWithEx());
			jsonObject.addProperty("AppId", AppSystem.getInstance().getAppId());
			result = httpClient.request(HttpUtil.GETUSERLOCATIONPICK, jsonObject.toString());
		} catch (ContextDTO.UnInitiateException e1) {
			e1.printStackTrace();
		}
	}

	@Override
	public void fail(String errorMessage) {
		super.fail(errorMessage);
	}

	@Override
	public void success() {
		// Only a received response is cached, and the cached value is the raw response string.
		if(result != null ){
			SharedPreferencesUtil.getInstance().savePickAddr(result);
		}
	}

}
