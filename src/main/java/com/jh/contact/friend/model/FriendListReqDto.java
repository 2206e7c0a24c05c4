/*
 * Request body that GetFriendsListTask sends as JSON: the app and user ids, a page size and a
 * change time. The previous reply's data date is where the next page starts.
 */
package com.jh.contact.friend.model;

import java.util.Date;

/**
 * 好友列表请求：count friends changed after time (all when time is null).
 */
public class FriendListReqDto {
	private String appId;
	private String userId;
	private int count;
	private Date time;

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setTime(Date time) {
		this.time = time;
	}
}
