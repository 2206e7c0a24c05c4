/*
 * A friend entry from GetFriendsListTask replies. FriendsInfoDBHelper writes its id, name and icon
 * into the friend table; the validity flag is not stored there.
 */
package com.jh.contact.friend.model;

import java.io.Serializable;

/**
 * 好友的基本信息。Two entries are equal when their user ids are.
 */
public class UserBasicDTO implements Serializable {
	private String userId;
	private String userName;
	private String userIcon;
	/**
	 * false when the friendship has ended.
	 */
	private boolean isValid;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserIcon() {
		return userIcon;
	}

	public void setUserIcon(String userIcon) {
		this.userIcon = userIcon;
	}

	public boolean isIsValid() {
		return isValid;
	}

	@Override
	public boolean equals(Object o) {
		// Equality ignores the name, icon and validity, so a renamed friend still matches its
		// older entry in a set or list.
		return o instanceof UserBasicDTO && userId != null && userId.equals(((UserBasicDTO) o).userId);
	}

	@Override
	public int hashCode() {
		return userId == null ? 0 : userId.hashCode();
	}
}
