/*
 * Serializable so that ContactDetailActivity can pass it as an intent extra. Its user id is the
 * conversation key in both the chat and recent-contact tables, whether it names a person, an agent
 * or a group.
 */
package com.jh.contact.domain;

import java.io.Serializable;

/**
 * 联系人：聊天对方（用户、客服或群）的Id、名字、头像和所在场景
 */
public class ContactDTO implements Serializable {
	private String userid;
	private String name;
	private String url;// 头像
	/**
	 * Chat rows are filtered by this app id, and ContactDetailActivity substitutes the running
	 * app's id when it is null.
	 */
	private String userAppId;
	private String sceneType;
	private String sceneName;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUserAppId() {
		return userAppId;
	}

	public void setUserAppId(String userAppId) {
		this.userAppId = userAppId;
	}

	public String getSceneType() {
		return sceneType;
	}

	public void setSceneType(String sceneType) {
		this.sceneType = sceneType;
	}

	public void setSceneName(String sceneName) {
		this.sceneName = sceneName;
	}
}
