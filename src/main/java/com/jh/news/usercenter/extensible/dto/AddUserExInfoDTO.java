/*
 * One extension item of a user in an app: the code names the item and content holds its value;
 * GetUserExpandInfoDao keys rows by app, user and code.
 */
package com.jh.news.usercenter.extensible.dto;

/**
 * 用户的一项扩展信息
 */
public class AddUserExInfoDTO {
	private String AppId;
	private String Code;// 扩展信息项的编码
	private String UserId;
	private String Content;

	public String getAppId() {
		return AppId;
	}

	public void setAppId(String appId) {
		AppId = appId;
	}

	public String getCode() {
		return Code;
	}

	public void setCode(String code) {
		Code = code;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}
}
