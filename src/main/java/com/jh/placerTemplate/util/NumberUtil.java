/*
 * Parses a trimmed float config value and returns 0 for null or blank text; malformed text throws
 * NumberFormatException.
 */
package com.jh.placerTemplate.util;

import android.text.TextUtils;

public class NumberUtil {

	/**
	 * 配置中的数值，没有配置(null或空)时为0
	 */
	public static float totalNumber(String number) {
		if (number == null || TextUtils.isEmpty(number.trim())) {
			return 0;
		}
		return Float.parseFloat(number.trim());
	}
}
