/*
 * Right side of the title bar, reusing PageView unchanged: children are drawn in one equal-width
 * row.
 */
package com.jh.placerTemplateTwoStage.placer.widget.titleView;

import android.content.Context;

import com.jh.placerTemplate.analytical.layout.model.Widget;
import com.jh.placerTemplateTwoStage.placer.widget.pageView.PageView;

/**
 * 标题栏右侧组件：一行子组件，按页组件绘制
 */
public class TitleView extends PageView {

	public TitleView(Context context, Widget w) {
		super(context, w);
	}
}
