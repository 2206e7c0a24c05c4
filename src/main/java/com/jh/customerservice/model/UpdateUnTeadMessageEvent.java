/*
 * Event that carries a message and an int tag, both fixed at construction. Read status, user,
 * sender and app ids, toUserStatus, scene id and realScenceType are set afterwards through
 * setters. Any field that has not been set stays null or 0.
 */
package com.jh.customerservice.model;

public class UpdateUnTeadMessageEvent {
    private String msg;
    private int readStatus;
    private String userId;
    private String fromId;
    private String appId;
    private int toUserStatus;
    private String sceneId;
    /**
     * Assigned only in the constructor; with no setter, it stays fixed for the event's lifetime.
     */
    private int mTag;
    private String realScenceType;//场景类型

    /**
     * Only the message and tag are set here; all other fields keep their defaults until their
     * setters are called.
     */
    public UpdateUnTeadMessageEvent(String msg,int tag) {
        this.msg = msg;
        this.mTag = tag;
    }

    public int getTag() {
        return mTag;
    }
    public String getMsg() {
        return msg;
    }
    public int getReadStatus() {
        return readStatus;
    }
    public void setReadStatus(int mReadState) {
        this.readStatus = mReadState;
    }
    public String getUserId() {
        return userId;
    }
    public void setUserId(String mUserId) {
        this.userId = mUserId;
    }
    public String getFromId() {
        return fromId;
    }
    public void setFromId(String mFromId) {
        this.fromId = mFromId;
    }
    public String getAppId() {
        return appId;
    }
    public void setAppId(String mAppId) {
        this.appId = mAppId;
    }
    public int getToUserStatus() {
        return toUserStatus;
    }
    public void setToUserStatus(int toUserStatus) {
        this.toUserStatus = toUserStatus;
    }
    public String getSceneId() {
        return sceneId;
    }
    public void setSceneId(String mSceneId) {
        this.sceneId = mSceneId;
    }

    public String getRealScenceType() {
        return realScenceType;
    }

    public void setRealScenceType(String realScenceType) {
        this.realScenceType = realScenceType;
    }
}
