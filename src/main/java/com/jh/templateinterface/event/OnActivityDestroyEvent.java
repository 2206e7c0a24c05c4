/*
 * Immutable event that names, as a string, the class to open once the main screen closes.
 */
package com.jh.templateinterface.event;

/**
 * The account logged in elsewhere: the main screen closes and opens the class named here.
 */
public class OnActivityDestroyEvent {
	private String classStr;

	public OnActivityDestroyEvent(String classStr) {
		this.classStr = classStr;
	}

	public String getClassStr() {
		return classStr;
	}
}
