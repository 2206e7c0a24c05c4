/*
 * Stores the carousel ad JSON under one key in the private turnview preferences file, reached
 * through the app context.
 */
package com.jh.turnview.util;

import android.content.SharedPreferences;

import com.jh.common.app.application.AppSystem;

/**
 * 轮播广告的本地存储: 服务器取回的轮播广告(json)
 */
public class SharedPrefreshUtil {
	private static final String TURN_AD = "turnAD";
	private static SharedPrefreshUtil instance;

	public static SharedPrefreshUtil getInstance() {
		if (instance == null) {
			instance = new SharedPrefreshUtil();
		}
		return instance;
	}

	private SharedPreferences getSp() {
		return AppSystem.getInstance().getContext().getSharedPreferences("turnview", 0);
	}

	public void saveTurnAD(String json) {
		// commit writes synchronously, so a following getTurnAD sees the value.
		getSp().edit().putString(TURN_AD, json).commit();
	}

	public String getTurnAD() {
		// Returns null when nothing has been saved, or after resetTurnAD.
		return getSp().getString(TURN_AD, null);
	}

	/**
	 * 清除保存的轮播广告
	 */
	public void resetTurnAD() {
		getSp().edit().remove(TURN_AD).commit();
	}
}
