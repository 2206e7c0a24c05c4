/*
 * Wraps one ReturnUserDTO and exposes it only through a read-only getter.
 */
package com.jh.news.usercenter.model;

/**
 * 用户中心的用户信息
 */
public class User {
	private ReturnUserDTO ReturnUserDTO;

	public ReturnUserDTO getReturnUserDTO() {
		return ReturnUserDTO;
	}
}
