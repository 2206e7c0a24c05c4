package com.jh.news.com.utils;

import com.jh.common.app.application.AddressConfig;

/**
 * 资讯的服务地址
 */
public class HttpUtil {
	/**
	 * 获取用户选择的位置
	 */
	public static String GETUSERLOCATIONPICK = AddressConfig.getInstance().getAddress("NewsAddress")
			+ "GetUserLocationPick";
}
