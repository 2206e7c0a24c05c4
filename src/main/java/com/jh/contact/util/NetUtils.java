/*
 * Thin wrapper reporting whether a network is available, via NetworkUtils.
 */
package com.jh.contact.util;

import android.content.Context;

import com.jh.net.NetworkUtils;

/**
 * 网络状态
 */
public class NetUtils {

	public static boolean isNetworkConnected(Context context) {
		return NetworkUtils.isNetworkAvailable(context);
	}
}
