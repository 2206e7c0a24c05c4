/*
 * One customer-service scene, stored by SceneDBHelper and keyed by scene type. GetAllSceneUserTask
 * fills it from the server reply, and NewlyContactsHelper.queryCS treats every stored type as a
 * customer-service scene.
 */
package com.jh.contact.domain;

/**
 * 客服场景
 */
public class SceneDTO {
	private String appId;
	private String sceneType;
	private String sceneName;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getSceneType() {
		return sceneType;
	}

	public void setSceneType(String sceneType) {
		this.sceneType = sceneType;
	}

	public String getSceneName() {
		return sceneName;
	}

	public void setSceneName(String sceneName) {
		this.sceneName = sceneName;
	}
}
