/*
 * Request body that QueryUserGroupListTask formats as JSON. Its user id also selects the stored
 * group rows the reply is compared with.
 */
package com.jh.contact.group.model;

/**
 * 查询用户群组列表请求
 */
public class QueryUserGroupListReq {
	private String appId;
	private String userId;

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
