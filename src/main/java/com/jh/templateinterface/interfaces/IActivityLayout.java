/*
 * Contract for screens that accept a component's view into their layout.
 */
package com.jh.templateinterface.interfaces;

import android.view.View;

/**
 * A screen with a slot that components can put their own view into.
 */
public interface IActivityLayout {
	void addActivityView(View view);
}
