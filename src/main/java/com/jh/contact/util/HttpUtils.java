/*
 * Builds contact-service URLs by appending a fixed endpoint name to the address configured under
 * ContactAddress; each public method names one endpoint.
 */
package com.jh.contact.util;

import com.jh.common.app.application.AddressConfig;

/**
 * 联系人服务地址
 */
public class HttpUtils {

	private static String url(String name) {
		// The address is looked up on every call rather than cached, and the name is appended with
		// no separator in between.
		return AddressConfig.getInstance().getAddress("ContactAddress") + name;
	}

	/** 请求分配专属客服 */
	public static String assignServiceUserURL() {
		return url("AssignAppServiceUser");
	}

	/** 用户信息 */
	public static String getUserInfoURL() {
		return url("GetUserInfo");
	}

	/** 游客所属的场景 */
	public static String getSingleSceneUserURL() {
		return url("GetSingleSceneUser");
	}

	/** 所有场景 */
	public static String getAllSceneURL() {
		return url("GetAllScene");
	}

	/** 好友列表 */
	public static String getFriendsListURL() {
		return url("GetFriendsList");
	}

	/** 可见设置 */
	public static String settingVisibleURL() {
		return url("SettingVisible");
	}

	/** 用户群组列表 */
	public static String queryUserGroupListURL() {
		return url("QueryUserGroupList");
	}
}
