/*
 * Request body that SettingVisibleTask formats as JSON. Its accessOption uses the same 0, 1, 2
 * scale as UserDefineDTO's hasAccess, and propertyField and propertyName name the property being
 * changed.
 */
package com.jh.contact.friend.model;

/**
 * 可见设置请求：who may see one of the user's properties (0 friends, 1 self, 2 everyone).
 */
public class UserAccessDTO {
	private String appId;
	private String userId;
	private int accessOption;
	private String propertyField;
	private String propertyName;

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setAccessOption(int accessOption) {
		this.accessOption = accessOption;
	}

	public void setPropertyField(String propertyField) {
		this.propertyField = propertyField;
	}

	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}
}
