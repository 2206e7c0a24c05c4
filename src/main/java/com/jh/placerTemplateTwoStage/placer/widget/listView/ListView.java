/*
 * Shows one view supplied through setListView at full width, replacing whatever was shown before;
 * notify$ does nothing.
 */
package com.jh.placerTemplateTwoStage.placer.widget.listView;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.jh.placerTemplate.analytical.layout.model.Widget;
import com.jh.placerTemplate.placer.INotifyData;

/**
 * 列表组件：显示模块用WidgetControler.setListViewContent放入的视图
 */
public class ListView extends LinearLayout implements INotifyData {
	private Widget widget;

	public ListView(Context context, Widget w) {
		super(context);
		widget = w;
		setOrientation(VERTICAL);
	}

	public void setListView(View view) {
		// Removing first keeps at most one content view, so repeated calls swap it.
		removeAllViews();
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * 内容由setListView放入
	 */
	@Override
	public void notify$() {
	}

	@Override
	public String getWidgetID() {
		return widget.id;
	}
}
