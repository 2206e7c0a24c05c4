/*
 * Wrapper LinearLayout that holds one SonGridView. Subclasses set widget and gridview, then call
 * init to attach the grid at full width. notify$ is left empty for subclasses.
 */
package com.jh.placerTemplate.placer.widget.gridView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.jh.placerTemplate.analytical.layout.model.Grid;
import com.jh.placerTemplate.placer.INotifyData;

/**
 * 宫格组件：放置内部的SonGridView
 */
public class GridView extends LinearLayout implements INotifyData {
	protected Context context;
	protected Grid widget;
	protected SonGridView gridview;

	public GridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public GridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public GridView(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Clears the previous children first, so calling it again replaces the grid instead of
	 * stacking another one; a null gridview leaves the wrapper empty.
	 */
	public void init(Context context) {
		removeAllViews();
		if (gridview != null) {
			addView(gridview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	/**
	 * 由子类刷新
	 */
	@Override
	public void notify$() {
	}

	@Override
	public String getWidgetID() {
		return widget == null ? null : widget.id;
	}
}
