/*
 * Click handling for both kinds of menu item; a false return tells the caller the click went
 * unhandled.
 */
package com.jh.templateinterface.menu.clickbinder;

import android.content.Context;

import com.jh.templateinterface.model.SideiItemDto;

/**
 * Handles a click on a menu item; true when the click was handled.
 */
public interface IMenuClickHandler {
	boolean click(Context context, JHMenuItem item);

	boolean click(Context context, SideiItemDto item);
}
