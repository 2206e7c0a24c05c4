/*
 * Stores per user, in the private contact_store preferences, when the friend list was last
 * synchronised, as epoch milliseconds under friendListDate_ plus the user id.
 */
package com.jh.contact.util;

import android.content.Context;

import java.util.Date;

/**
 * 好友列表的同步时间, per user.
 */
public class StoreUtils {
	private static StoreUtils instance = new StoreUtils();

	public static StoreUtils getInstance() {
		return instance;
	}

	/**
	 * null when none is stored.
	 */
	public Date getFriendListDate(Context context, String userId) {
		long time = context.getSharedPreferences("contact_store", Context.MODE_PRIVATE).getLong("friendListDate_" + userId, -1);
		// -1 marks no stored date, and setting null writes -1, so a null set reads back as null.
		return time < 0 ? null : new Date(time);
	}

	public void setFriendListDate(Context context, String userId, Date date) {
		context.getSharedPreferences("contact_store", Context.MODE_PRIVATE).edit()
				.putLong("friendListDate_" + userId, date == null ? -1 : date.getTime()).commit();
	}
}
