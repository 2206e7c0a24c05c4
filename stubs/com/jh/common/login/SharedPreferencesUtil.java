// Stand-in for the SDK's user preference store.
package com.jh.common.login;

import com.jh.common.app.application.AppSystem;

public class SharedPreferencesUtil {
	private static SharedPreferencesUtil instance;

	public static synchronized SharedPreferencesUtil getInstance() {
		if (instance == null) {
			instance = new SharedPreferencesUtil();
		}
		return instance;
	}

	public void savePickAddr(String pickAddr) {
		AppSystem.getInstance().getContext().getSharedPreferences("login", 0).edit()
				.putString("pickAddr", pickAddr).commit();
	}
}
