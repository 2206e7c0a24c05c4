/*
 * Lookup of a component's fragments by type string, by side-menu item, or by fragment name; the
 * last two are also given a BaseFragment_.
 */
package com.jh.templateinterface.interfaces;

import android.support.v4.app.Fragment;

import com.jh.templateinterface.model.SideiItemDto;

/**
 * A component's pages, looked up by type.
 */
public interface IShowFragment {
	Fragment getFragment(String type);

	BaseFragment_ getFragment(SideiItemDto itemDto, BaseFragment_ fragment);

	BaseFragment_ getFragment(String fragmentName, BaseFragment_ fragment);
}
