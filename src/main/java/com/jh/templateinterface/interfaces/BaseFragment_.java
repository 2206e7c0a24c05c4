/*
 * Base fragment for component pages; fragmentExit does nothing here, so subclasses override it to
 * do their exit work.
 */
package com.jh.templateinterface.interfaces;

import android.support.v4.app.Fragment;

/**
 * A component page shown in the content screen. fragmentExit() runs before another page replaces
 * it.
 */
public class BaseFragment_ extends Fragment {

	public void fragmentExit() {
	}
}
