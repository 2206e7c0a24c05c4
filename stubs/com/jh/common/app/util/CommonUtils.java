// Stand-in for the SDK's theme index store.
package com.jh.common.app.util;

import android.content.Context;

public class CommonUtils {
	private static final String PREFS = "theme";

	public static int getThemeIndex(Context context) {
		return context.getSharedPreferences(PREFS, 0).getInt("themeIndex", 0);
	}

	public static void saveThemeIndex(Context context, int index) {
		context.getSharedPreferences(PREFS, 0).edit().putInt("themeIndex", index).commit();
	}
}
