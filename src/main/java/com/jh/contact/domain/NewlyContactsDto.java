/*
 * A message-list row that NewlyContactsHelper.list rebuilds from one newly_contacts row. It
 * carries the contact DTO plus copies of the name, scene, date and read flag.
 * ContactDetailActivity.startActivity opens the conversation from its contact DTO and user status.
 * NewlyContactsHelper.updateRead writes its read flag back by login user and square id.
 */
package com.jh.contact.domain;

import java.util.Date;

/**
 * 最近联系人：一个会话在消息列表中的一行（对方、最后一条消息、已读和置顶）。
 * The natural order puts the newest conversation first.
 */
public class NewlyContactsDto implements Comparable<NewlyContactsDto>, Cloneable {
	private String loginUserId;
	private ContactDTO contactDTO;
	/**
	 * NewlyContactsHelper.insert fills this with the contact id only for GROUP_SCENE rows.
	 * updateRead and QueryUserGroupListTask match groups by it.
	 */
	private String squareId;// 群Id
	private String name;
	private String message;
	private Date date;
	private boolean read;
	private String sceneType;
	private String realScenceType;
	private int userStatus;
	/**
	 * NewlyContactsHelper neither reads nor writes top or topTime, so they are not kept in
	 * newly_contacts.
	 */
	private boolean top;
	private Date topTime;

	@Override
	public int compareTo(NewlyContactsDto another) {
		// The comparison is reversed, so a later date sorts before an earlier one, for example
		// 10:05 before 10:01. Both dates must be non-null.
		return another.date.compareTo(date);
	}

	@Override
	public NewlyContactsDto clone() throws CloneNotSupportedException {
		// The copy is shallow: it shares the contact DTO and both Date objects with the source.
		return (NewlyContactsDto) super.clone();
	}

	public String getLoginUserId() {
		return loginUserId;
	}

	public void setLoginUserId(String loginUserId) {
		this.loginUserId = loginUserId;
	}

	public ContactDTO getContactDTO() {
		return contactDTO;
	}

	public void setContactDTO(ContactDTO contactDTO) {
		this.contactDTO = contactDTO;
	}

	public String getSquareId() {
		return squareId;
	}

	public void setSquareId(String squareId) {
		this.squareId = squareId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public boolean isRead() {
		return read;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

	public String getSceneType() {
		return sceneType;
	}

	public void setSceneType(String sceneType) {
		this.sceneType = sceneType;
	}

	public void setRealScenceType(String realScenceType) {
		this.realScenceType = realScenceType;
	}

	public int getUserStatus() {
		return userStatus;
	}

	public void setUserStatus(int userStatus) {
		this.userStatus = userStatus;
	}

	public boolean isTop() {
		return top;
	}

	public void setTop(boolean top) {
		this.top = top;
	}

	public Date getTopTime() {
		return topTime;
	}

	public void setTopTime(Date topTime) {
		this.topTime = topTime;
	}
}
