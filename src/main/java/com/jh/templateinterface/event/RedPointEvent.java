/*
 * Immutable event naming the menu item id that should show a red point.
 */
package com.jh.templateinterface.event;

/**
 * A red point on the menu item with this id.
 */
public class RedPointEvent {
	private String id;

	public RedPointEvent(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
