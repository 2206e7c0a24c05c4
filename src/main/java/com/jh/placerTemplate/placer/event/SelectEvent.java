/*
 * Received by NewsMainMenuView, which checks only the button whose id matches.
 */
package com.jh.placerTemplate.placer.event;

/**
 * 底部菜单选中项的id
 */
public class SelectEvent {
	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
