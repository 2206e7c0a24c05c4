/*
 * Keeps per-user contact settings in the private SharedPreferences file contact_setting, each key
 * being the user id followed by a fixed suffix. Every getter and setter goes through sp(), which
 * looks the file up from the app context again on each call. put picks the typed editor method
 * from the value's class and commits at once. Read flags default to true, top flags to false and
 * top times to null.
 */
package com.jh.contact.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.jh.common.app.application.AppSystem;

/**
 * 联系人设置：per user (keys start with the user id) the scene and status found for the user, the
 * visitor's name and head, and the read and top state of the fixed entries of the message list.
 * Read flags are true until a message clears them; nothing is on top unless set.
 */
public class AdvertiseSetting {
	/**
	 * Eagerly created single instance; the class holds no state of its own, so all data lives in
	 * the preferences file.
	 */
	private static AdvertiseSetting instance = new AdvertiseSetting();

	public static AdvertiseSetting getInstance() {
		return instance;
	}

	private SharedPreferences sp() {
		return AppSystem.getInstance().getContext().getSharedPreferences("contact_setting", Context.MODE_PRIVATE);
	}

	/**
	 * Keys are plain concatenation with no separator added: user id u1 and suffix _CSIsRead give
	 * u1_CSIsRead, which is why each suffix starts with an underscore.
	 */
	private boolean is(String userId, String key, boolean defValue) {
		return sp().getBoolean(userId + key, defValue);
	}

	private String get(String userId, String key) {
		return sp().getString(userId + key, null);
	}

	/**
	 * Booleans and Integers are stored with their own types and anything else is cast to String;
	 * commit writes synchronously before returning.
	 */
	private void put(String userId, String key, Object value) {
		SharedPreferences.Editor editor = sp().edit();
		if (value instanceof Boolean) {
			editor.putBoolean(userId + key, (Boolean) value);
		} else if (value instanceof Integer) {
			editor.putInt(userId + key, (Integer) value);
		} else {
			editor.putString(userId + key, (String) value);
		}
		editor.commit();
	}

	/**
	 * 客服助手会话的场景
	 */
	public String getUserSceneType(String userId) {
		return get(userId, "_userSceneType");
	}

	public void setUserSceneType(String userId, String sceneType) {
		put(userId, "_userSceneType", sceneType);
	}

	/**
	 * 2 the user belongs to a scene, 3 a signed-in user without one, 4 a visitor; 0 until known.
	 */
	public int getUserStatusCode(String userId) {
		// Read directly with getInt because is and get only cover booleans and strings.
		return sp().getInt(userId + "_userStatusCode", 0);
	}

	public void setUserStatusCode(String userId, int code) {
		put(userId, "_userStatusCode", code);
	}

	public void setVisitorName(String userId, String name) {
		put(userId, "_visitorName", name);
	}

	public void setVisitorHead(String userId, String url) {
		put(userId, "_visitorHead", url);
	}

	public void setHasNewMessage(String userId, boolean hasNew) {
		put(userId, "_hasNewMessage", hasNew);
	}

	public boolean isSceneMsgHasRead(String userId, String sceneType) {
		// One flag per scene: scene type s for user u is stored under u_read_s, and a scene with
		// no stored flag counts as read.
		return is(userId, "_read_" + sceneType, true);
	}

	/** 红包 */
	public boolean getADIsTop(String userId) {
		return is(userId, "_ADIsTop", false);
	}

	public String getADTopTime(String userId) {
		// Null until a time has been stored for this user.
		return get(userId, "_ADTopTime");
	}

	/** 红包助手 */
	public boolean getADCSIsRead(String userId) {
		return is(userId, "_ADCSIsRead", true);
	}

	public boolean getADCSIsTop(String userId) {
		return is(userId, "_ADCSIsTop", false);
	}

	public String getADCSTopTime(String userId) {
		return get(userId, "_ADCSTopTime");
	}

	/** 群通知 */
	public boolean getGroupNoticeIsTop(String userId) {
		return is(userId, "_GroupNoticeIsTop", false);
	}

	public String getGroupNoticeTopTime(String userId) {
		return get(userId, "_GroupNoticeTopTime");
	}

	public boolean getGroupNoticeIsRead(String userId) {
		return is(userId, "_GroupNoticeIsRead", true);
	}

	/** 好友通知 */
	public boolean getFriendNoticeIsTop(String userId) {
		return is(userId, "_FriendNoticeIsTop", false);
	}

	public String getFriendNoticeTopTime(String userId) {
		return get(userId, "_FriendNoticeTopTime");
	}

	/** 客服 */
	public boolean getServiceIsTop(String userId) {
		return is(userId, "_ServiceIsTop", false);
	}

	public String getServiceTopTime(String userId) {
		return get(userId, "_ServiceTopTime");
	}

	public void setServiceIsRead(String userId, boolean read) {
		put(userId, "_ServiceIsRead", read);
	}

	/** 客服助手 */
	public boolean getCSIsTop(String userId) {
		return is(userId, "_CSIsTop", false);
	}

	public String getCSTopTime(String userId) {
		return get(userId, "_CSTopTime");
	}

	public boolean getCSIsRead(String userId) {
		return is(userId, "_CSIsRead", true);
	}

	public void setCSIsRead(String userId, boolean read) {
		put(userId, "_CSIsRead", read);
	}
}
