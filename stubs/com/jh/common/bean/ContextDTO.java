// Stand-in for the SDK's user context: the signed-in user's id, else this device's visitor id.
package com.jh.common.bean;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.net.JHHttpClient;

import java.util.UUID;

public class ContextDTO {

	public static class UnInitiateException extends Exception {
		public UnInitiateException(String message) {
			super(message);
		}
	}

	public static JHHttpClient getWebClient() {
		return new JHHttpClient();
	}

	public static String getCurrentUserId() {
		if (ILoginService.getIntance().isUserLogin()) {
			return ILoginService.getIntance().getLastUserId();
		}
		if (AppSystem.getInstance().getContext() == null) {
			return null;
		}
		SharedPreferences sp = AppSystem.getInstance().getContext().getSharedPreferences("visitor", 0);
		String id = sp.getString("visitorId", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			sp.edit().putString("visitorId", id).commit();
		}
		return id;
	}

	public static String getCurrentUserIdWithEx() throws UnInitiateException {
		String id = getCurrentUserId();
		if (TextUtils.isEmpty(id)) {
			throw new UnInitiateException("no current user");
		}
		return id;
	}
}
