/*
 * Application-start hook for the contact component.
 */
package com.jh.market.util;

import android.app.Application;

import com.jh.contact.util.MessageHandlerUtil;

/**
 * 联系人组件初始化
 */
public class ContactInitTool {
	private static ContactInitTool instance = new ContactInitTool();

	public static ContactInitTool getInstance() {
		return instance;
	}

	/**
	 * Starts receiving push messages.
	 *
	 * @param initActivity the app's start screen; null when it cannot be found.
	 * @param iconRes the app icon.
	 */
	public void initInApplicationOnCreate(Application application, Class<?> initActivity, int iconRes) {
		// Only the application is used, to register the message handler; the start screen and icon
		// arguments are not read here.
		MessageHandlerUtil.getInstance().registerHandler(application);
	}
}
