/*
 * Holds a context and a click handler, and forwards menu item clicks to that handler.
 */
package com.jh.templateinterface.menu.clickbinder;

import android.content.Context;

/**
 * Joins menu views to a click handler. getInstance is the one shared binder; new MenuBinder(ctx)
 * makes a separate one.
 */
public class MenuBinder {
	private static MenuBinder instance;
	private Context context;
	private IMenuClickHandler handler;

	public MenuBinder(Context context) {
		this.context = context;
	}

	/**
	 * The context from the first call is kept for the life of the shared binder; contexts passed
	 * in later calls are ignored.
	 */
	public static synchronized MenuBinder getInstance(Context context) {
		if (instance == null) {
			instance = new MenuBinder(context);
		}
		return instance;
	}

	public void setHandler(IMenuClickHandler handler) {
		this.handler = handler;
	}

	/**
	 * Hands the item to the handler set, or to a DefaultMenuClickHandler when none is.
	 */
	public boolean click(JHMenuItem item) {
		if (handler == null) {
			// The default handler is kept, so a later setHandler replaces it.
			handler = new DefaultMenuClickHandler();
		}
		return handler.click(context, item);
	}
}
