// Stand-in for the SDK's sign-in service (not rebuilt): logged out at start; login(userId) records
// the user and sends the local login broadcast, as a real sign-in does.
package com.jh.common.login;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.jh.common.app.application.AppSystem;

public class ILoginService {
	private static ILoginService instance;
	private String lastUserId = "";
	private boolean login;

	public static synchronized ILoginService getIntance() {
		if (instance == null) {
			instance = new ILoginService();
		}
		return instance;
	}

	public boolean isUserLogin() {
		return login;
	}

	public String getLastUserId() {
		return lastUserId;
	}

	public void login(String userId) {
		lastUserId = userId;
		login = true;
		Intent intent = new Intent("com.jh.login.broadcast");
		intent.putExtra("login_content", 1);
		LocalBroadcastManager.getInstance(AppSystem.getInstance().getContext()).sendBroadcast(intent);
	}
}
