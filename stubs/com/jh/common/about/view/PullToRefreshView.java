// Stand-in for the SDK's pull-to-refresh container: a downward drag from the top, or
// headerRefreshing() from code, starts a header refresh.
package com.jh.common.about.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class PullToRefreshView extends LinearLayout {
	private static final int PULL_DISTANCE_DP = 60;
	private OnHeaderRefreshListener headerRefreshListener;
	private boolean noRefresh;
	private boolean refreshing;
	private float downY;

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshView view);
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		headerRefreshListener = listener;
	}

	/**
	 * This stand-in loads no more at the bottom, so there is nothing to turn off.
	 */
	public void setNoAddMore(boolean noAddMore) {
	}

	public void setNoRefresh(boolean noRefresh) {
		this.noRefresh = noRefresh;
	}

	public void headerRefreshing() {
		refreshing = true;
		if (headerRefreshListener != null) {
			headerRefreshListener.onHeaderRefresh(this);
		}
	}

	public void onHeaderRefreshComplete() {
		refreshing = false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_UP && !noRefresh && !refreshing
				&& ev.getY() - downY > PULL_DISTANCE_DP * getResources().getDisplayMetrics().density) {
			headerRefreshing();
		}
		return super.dispatchTouchEvent(ev);
	}
}
