/*
 * Request for a like or dislike on one news item, filled in field by field; the class offers
 * setters only, no getters.
 */
package com.jh.news.news.model;

/**
 * 赞与踩的请求
 */
public class PraiseReq {
	/**
	 * 1 登录用户, 0 未登录
	 */
	private int AccountType;
	private String SenderName;
	private String AppId;
	private String NewsId;
	/**
	 * 1 赞, 2 踩
	 */
	private int Type;
	private String UserId;

	public void setAccountType(int accountType) {
		AccountType = accountType;
	}

	public void setSenderName(String senderName) {
		SenderName = senderName;
	}

	public void setAppId(String appId) {
		AppId = appId;
	}

	public void setNewsId(String newsId) {
		NewsId = newsId;
	}

	public void setType(int type) {
		Type = type;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}
}
