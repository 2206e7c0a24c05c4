/*
 * A user-defined property whose code and name are only read, while its visibility level can also
 * be set.
 */
package com.jh.contact.friend.model;

/**
 * 用户自定义属性及其可见范围（0 好友可见，1 自己可见，2 全部可见）
 */
public class UserDefineDTO {
	private String code;
	private String name;
	private int hasAccess;

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public int getHasAccess() {
		return hasAccess;
	}

	public void setHasAccess(int hasAccess) {
		this.hasAccess = hasAccess;
	}
}
