/*
 * Draws each child config through WidgetControler once, at construction, and lays the results out
 * in one horizontal row.
 */
package com.jh.placerTemplateTwoStage.placer.widget.pageView;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.jh.placerTemplate.analytical.layout.model.Widget;
import com.jh.placerTemplate.placer.INotifyData;
import com.jh.placerTemplateTwoStage.placer.WidgetControler;

/**
 * 页组件：一行平分宽度的子组件
 */
public class PageView extends LinearLayout implements INotifyData {
	private Widget widget;

	public PageView(Context context, Widget w) {
		super(context);
		widget = w;
		for (Widget child : w.elements) {
			View v = WidgetControler.getInstance(context).draw(child, context);
			if (v != null) {
				// Width 0 with weight 1 gives every drawn child an equal share of the row; null
				// results are skipped.
				addView(v, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			}
		}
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
