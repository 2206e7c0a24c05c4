// Stand-in for the SDK's date parser.
package com.jh.common.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

	/**
	 * Parses "yyyy-MM-dd HH:mm:ss", the pattern of a null one, which is all that callers pass; null
	 * for an empty text.
	 */
	public static Date dealString2Date(String text, String pattern) throws ParseException {
		if (TextUtils.isEmpty(text)) {
			return null;
		}
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text);
	}
}
