/*
 * Static holder for the current news user, read through getUser.
 */
package com.jh.news.com.utils;

import com.jh.news.usercenter.model.User;

/**
 * 资讯的全局数据: 当前登录用户的信息
 */
public class NewsApplication {
	private static User user;

	/**
	 * 当前用户的信息; 本库中没有取得它的部分, 所以为null
	 */
	public static User getUser() {
		return user;
	}
}
