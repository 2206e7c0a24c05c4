/*
 * Event asking the two-stage page to refresh; it can carry a RedPointEvent, which stays null until
 * setEvent is called.
 */
package com.jh.placerTemplateTwoStage.utils;

import com.jh.templateinterface.event.RedPointEvent;

/**
 * 刷新二级页面的组件，可带红点事件
 */
public class RefreshEvent {
	private RedPointEvent event;

	public RefreshEvent(String msg, int type) {
	}

	public RedPointEvent getEvent() {
		return event;
	}

	public void setEvent(RedPointEvent event) {
		this.event = event;
	}
}
