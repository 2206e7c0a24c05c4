/*
 * Base pager adapter for carousels: subclasses supply the items and the context, and each page is
 * inflated from the layout id given to setViewId.
 */
package com.jh.turnview.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.eventControler.EventControler;
import com.jh.templateinterface.event.ClickEvent;
import com.jh.turnview.view.TurnViewPager;
import com.jh.turnviewinterface.domain.TurnViewsDTO;
import com.jinher.commonlib.R;

import java.util.List;

/**
 * 轮播图的适配器: 每条数据一页, 页面由setViewId给的布局生成, 点击时发出带该条数据的ClickEvent
 */
public abstract class ViewPagerAdapter extends PagerAdapter {
	private int viewId;
	private TurnViewPager turnViewPager;

	public abstract List<TurnViewsDTO> getHots();

	public abstract boolean isMVPPager(int position);

	public abstract Context getContext();

	public void setLoadInfo(TurnViewPager turnViewPager) {
		this.turnViewPager = turnViewPager;
	}

	public void setViewId(int viewId) {
		this.viewId = viewId;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself, so the key object and the view are the
		// same.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// setViewId must have been called first; when there is data, the layout must contain a
		// turn_view_title TextView.
		View view = LayoutInflater.from(container.getContext()).inflate(viewId, container, false);
		final List<TurnViewsDTO> hots = getHots();
		// 没有数据时页面留空
		if (hots != null && hots.size() > 0) {
			// The modulo wraps positions past the end of the list: with 3 items, position 4 shows
			// item 1.
			final TurnViewsDTO hot = hots.get(position % hots.size());
			((TextView) view.findViewById(R.id.turn_view_title)).setText(hot.getTitle());
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ClickEvent event = new ClickEvent("", 0);
					event.setObject(hot);
					// setLoadInfo must have set turnViewPager before a page is clicked; a context
					// that is not an Activity leaves the event's context null.
					if (turnViewPager.getContext() instanceof Activity) {
						event.setContext((Activity) turnViewPager.getContext());
					}
					EventControler.getDefault().post(event);
				}
			});
		}
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the view that instantiateItem added for this page.
		container.removeView((View) object);
	}
}
