/*
 * Plain data holder for one pushed chat message, with its sender, scene, content, media and timing
 * fields.
 */
package com.jh.publicContactinterface.model;

/**
 * A pushed chat message, parsed from the socket packet's JSON. source tells who the message came
 * through: 0 an agent or the visitor's own scene, 1 the customer-service assistant.
 */
public class MessageBody {
	/**
	 * type, url, userName, iconPath, imageUrl, content, msgId and soundtime have getters only, so
	 * callers can read them but not change them here.
	 */
	private int type;
	private String url;
	private String message;
	private long date;
	private String sceneType;
	private String userName;
	private String fromid;
	/**
	 * A new body starts at 0, the agent or own-scene case, until setSource changes it.
	 */
	private int source;
	private String userAppid;
	private String iconPath;
	private String imageUrl;
	private String content;
	private String msgId;
	private int soundtime;

	/**
	 * Returns 0 on a new body, since type has no setter here.
	 */
	public int getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public String getSceneType() {
		return sceneType;
	}

	public void setSceneType(String sceneType) {
		this.sceneType = sceneType;
	}

	public String getUserName() {
		return userName;
	}

	public String getFromid() {
		return fromid;
	}

	public void setFromid(String fromid) {
		this.fromid = fromid;
	}

	public int getSource() {
		return source;
	}

	public void setSource(int source) {
		this.source = source;
	}

	public String getUserAppid() {
		return userAppid;
	}

	public void setUserAppid(String userAppid) {
		this.userAppid = userAppid;
	}

	public String getIconPath() {
		return iconPath;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getContent() {
		return content;
	}

	public String getMsgId() {
		return msgId;
	}

	public int getSoundtime() {
		return soundtime;
	}
}
