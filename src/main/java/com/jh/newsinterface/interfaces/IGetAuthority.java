/*
 * Declares a single check that menu click code can call with the item and a flag.
 */
package com.jh.newsinterface.interfaces;

import com.jh.templateinterface.menu.clickbinder.JHMenuItem;

/**
 * Checks a menu item's authority before its click; true when the check handled the click.
 */
public interface IGetAuthority {
	boolean getAuthority(JHMenuItem item, boolean flag);
}
