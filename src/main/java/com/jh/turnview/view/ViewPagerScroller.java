/*
 * Scroller that makes every page scroll last 800 ms; it is installed into a ViewPager by
 * reflection.
 */
package com.jh.turnview.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * 放慢ViewPager翻页的滚动
 */
public class ViewPagerScroller extends Scroller {
	private int mScrollDuration = 800;// 翻页时长, 毫秒

	public ViewPagerScroller(Context context) {
		super(context);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		// The duration argument is replaced by mScrollDuration.
		super.startScroll(startX, startY, dx, dy, mScrollDuration);
	}

	/**
	 * 把本滚动器设给ViewPager
	 */
	public void initViewPagerScroll(ViewPager viewPager) {
		try {
			Field field = ViewPager.class.getDeclaredField("mScroller");
			field.setAccessible(true);
			field.set(viewPager, this);
		} catch (Exception e) {
			// On failure the pager keeps its own scroller and its default speed.
			e.printStackTrace();
		}
	}
}
