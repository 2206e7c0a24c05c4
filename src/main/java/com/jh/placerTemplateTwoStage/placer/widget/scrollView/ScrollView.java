/*
 * Builds, at construction, a horizontal row of children drawn by WidgetControler inside a
 * HorizontalScrollView with its scroll bar hidden. Each child gets a fixed fraction of the screen
 * width. An optional one-pixel divider drawable sits between neighbouring children.
 */
package com.jh.placerTemplateTwoStage.placer.widget.scrollView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.jh.placerTemplate.analytical.layout.model.Scroll;
import com.jh.placerTemplate.analytical.layout.model.Widget;
import com.jh.placerTemplate.placer.INotifyData;
import com.jh.placerTemplateTwoStage.placer.WidgetControler;

/**
 * 横向滚动组件：子组件排成一行，一屏显示colums个，divider为true时子组件间有分隔线
 */
public class ScrollView extends HorizontalScrollView implements INotifyData {
	private Scroll widget;

	public ScrollView(Context context, Widget w) {
		super(context);
		widget = (Scroll) w;
		setHorizontalScrollBarEnabled(false);
		LinearLayout row = new LinearLayout(context);
		if (widget.divider) {
			GradientDrawable divider = new GradientDrawable();
			divider.setColor(TextUtils.isEmpty(widget.dividerColor) ? Color.LTGRAY : Color.parseColor(widget.dividerColor));
			// Size 1 by 1 gives a line one pixel wide between children in the horizontal row.
			divider.setSize(1, 1);
			row.setDividerDrawable(divider);
			row.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
		}
		// For example, a 1080 px screen with colums 4 gives 270 px children; colums 0 counts as 1,
		// so each child is screen wide.
		int width = context.getResources().getDisplayMetrics().widthPixels / Math.max(widget.colums, 1);
		for (Widget child : w.elements) {
			View v = WidgetControler.getInstance(context).draw(child, context);
			if (v != null) {
				row.addView(v, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
			}
		}
		addView(row);
	}

	/**
	 * 子组件由WidgetControler各自通知
	 */
	@Override
	public void notify$() {
	}

	@Override
	public String getWidgetID() {
		return widget.id;
	}
}
