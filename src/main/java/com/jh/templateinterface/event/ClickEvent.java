/*
 * Event describing a click: the item clicked, the activity it happened in, and the page class to
 * open.
 */
package com.jh.templateinterface.event;

import android.app.Activity;

/**
 * A click on a menu item, side item or carousel item, posted for the component that handles it.
 * clas is the activity class to show the component's page in.
 */
public class ClickEvent {
	/**
	 * May be null: ViewPagerAdapter sets it only when the pager's context is an Activity.
	 */
	private Activity context;
	private Object object;
	private Class<?> clas;

	public ClickEvent(String msg, int type) {
	}

	public Activity getContext() {
		return context;
	}

	public void setContext(Activity context) {
		this.context = context;
	}

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	public Class<?> getClas() {
		return clas;
	}

	public void setClas(Class<?> clas) {
		this.clas = clas;
	}
}
