/*
 * Base android GridView whose subclasses fill the cells. init sets the column count and a square
 * cell size from the Grid config, then calls notify$. onMeasure lets the grid grow to show every
 * row, so it can sit inside a scrolling parent.
 */
package com.jh.placerTemplate.placer.widget.gridView;

import android.content.Context;
import android.util.AttributeSet;

import com.jh.placerTemplate.analytical.layout.model.Grid;
import com.jh.placerTemplate.placer.INotifyData;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;

import java.util.ArrayList;

/**
 * 宫格：每列宽为屏宽除以列数，单元格为正方形，全部行都显示(不滚动)
 */
public class SonGridView extends android.widget.GridView implements INotifyData {
	protected Context context;
	protected Grid widget;
	protected ArrayList<JHMenuItem> items;
	protected int itemWidth;
	protected int itemHeight;
	protected int rowNum;

	public SonGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public SonGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public SonGridView(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * 计算单元格大小并填充宫格；列数为0时不显示
	 */
	protected void init(Context context) {
		// A colums value of 0 would make the division below throw, so nothing is laid out.
		if (widget == null || widget.colums == 0) {
			return;
		}
		setNumColumns(widget.colums);
		// For example, a 1080 px wide screen with 4 columns gives 270 px square cells.
		itemWidth = context.getResources().getDisplayMetrics().widthPixels / widget.colums;
		itemHeight = itemWidth;
		rowNum = widget.row;
		notify$();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// An AT_MOST spec this large makes the grid measure to the full height of all its rows
		// instead of scrolling internally.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}

	/**
	 * 由子类填充宫格
	 */
	@Override
	public void notify$() {
	}

	@Override
	public String getWidgetID() {
		return widget == null ? null : widget.id;
	}
}
