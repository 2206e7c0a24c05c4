/*
 * Carries a single user name field exposed only through a read-only getter.
 */
package com.jh.news.usercenter.model;

/**
 * 服务器返回的用户资料
 */
public class ReturnUserDTO {
	private String UserName;

	public String getUserName() {
		return UserName;
	}
}
