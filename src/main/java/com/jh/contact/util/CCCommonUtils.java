/*
 * Helpers for incoming chat packets: reading their send time and checking whether the message type
 * can be shown.
 */
package com.jh.contact.util;

import com.jh.common.utils.DateUtils;

import java.util.Date;

/**
 * 联系人公共方法
 */
public class CCCommonUtils {
	/** 文字、图片、语音、资讯 */
	private static final int TYPE_TEXT = 0;
	private static final int TYPE_IMAGE = 1;
	private static final int TYPE_VOICE = 2;
	static final int TYPE_NEWS = 70;

	/**
	 * The send time of a pushed packet, "yyyy-MM-dd HH:mm:ss"; now when it is missing or unreadable.
	 */
	public static Date parseDate(String sendTime) {
		try {
			Date date = DateUtils.dealString2Date(sendTime, null);
			if (date != null) {
				return date;
			}
		} catch (Exception e) {
			// The exception is printed and then treated like a null parse.
			e.printStackTrace();
		}
		return new Date();
	}

	/**
	 * The message types this app can show.
	 */
	public static boolean isSupportedType(int type) {
		// Only types 0, 1, 2 and 70 pass; 3 or a negative type returns false.
		return type == TYPE_TEXT || type == TYPE_IMAGE || type == TYPE_VOICE || type == TYPE_NEWS;
	}
}
