/*
 * A chat message that ContactDetailHelper.insert stores whole as JSON and that
 * NewlyContactsHelper.insert reduces to a conversation row. Several fields are set but have no
 * getter, so within this code they can only matter through that JSON copy of the entity.
 */
package com.jh.contact.domain;

import java.util.Date;

/**
 * 一条聊天消息。userid is the logged-in user; contactDTO is the other side of the conversation.
 */
public class ChatMsgEntity implements Cloneable {
	/**
	 * Supplies the contact id and app id that both helpers key rows by. Either helper's insert
	 * throws a NullPointerException if it is null.
	 */
	private ContactDTO contactDTO;
	private String userid;
	private String msgid;
	/**
	 * Stored as epoch milliseconds in the date column and used to order rows newest first; it must
	 * be non-null before insert.
	 */
	private Date date;
	private int type;
	private String message;
	private String content;
	private String url;
	private String img;
	private int soundTime;
	/**
	 * Matched against the stored scene in every query. NewlyContactsHelper.GROUP_SCENE here marks
	 * a self-built group row.
	 */
	private String sceneType;
	/**
	 * 0 free topic or the customer-service assistant, 1 an agent's reception.
	 */
	private int userStatus;
	/**
	 * True for messages the logged-in user sent; ContactDetailActivity labels those 我.
	 */
	private boolean ourSelf;
	private int comMeg;
	/**
	 * Becomes the 1 or 0 read column of the conversation row.
	 */
	private boolean read;
	private int messageRead;

	/**
	 * A shallow copy: both copies share the contact DTO.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	public ContactDTO getContactDTO() {
		return contactDTO;
	}

	public void setContactDTO(ContactDTO contactDTO) {
		this.contactDTO = contactDTO;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getMsgid() {
		return msgid;
	}

	public void setMsgid(String msgid) {
		this.msgid = msgid;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setSoundTime(int soundTime) {
		this.soundTime = soundTime;
	}

	public String getSceneType() {
		return sceneType;
	}

	public void setSceneType(String sceneType) {
		this.sceneType = sceneType;
	}

	public int getUserStatus() {
		return userStatus;
	}

	public void setUserStatus(int userStatus) {
		this.userStatus = userStatus;
	}

	public boolean isOurSelf() {
		return ourSelf;
	}

	public void setOurSelf(boolean ourSelf) {
		this.ourSelf = ourSelf;
	}

	public void setComMeg(int comMeg) {
		this.comMeg = comMeg;
	}

	public boolean isRead() {
		return read;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

	public void setMessageRead(int messageRead) {
		this.messageRead = messageRead;
	}
}
