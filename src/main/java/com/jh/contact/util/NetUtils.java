package com.jh.contact.util;

import android.content.Context;

import com.jh.net.NetworkUtils;

public class NetUtils {

	public static boolean isNetworkConnected(Context context) {
		return NetworkUtils.isNetworkAvailable(context);
	}
}
