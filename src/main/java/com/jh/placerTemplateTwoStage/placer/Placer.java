/*
 * Builds the view tree for one column. The constructor fetches that column's top-level containers
 * from the LayoutControllerImpl singleton. draw wraps each container in a LinearLayout$ and
 * attaches it to one of three host layouts, chosen by the container's position. If no layout was
 * found, draw adds nothing.
 */
package com.jh.placerTemplateTwoStage.placer;

import android.view.View;
import android.widget.LinearLayout;

import com.jh.placerTemplate.analytical.layout.model.Container;
import com.jh.placerTemplateTwoStage.analytical.layout.LayoutControllerImpl;
import com.jh.placerTemplateTwoStage.placer.layout.LinearLayout$;

import java.util.ArrayList;

/**
 * 布局模板解析器
 *	
 */
public class Placer {
	/**
	 * 包含的所有的顶级组件
	 */
	private ArrayList<Container> layout;

	/**
	 * 根据栏目ID初始化布局模板解析器
	 * @param oneColumID
	 */
	public Placer(String oneColumID) {
		this.layout = LayoutControllerImpl.getInstance().getLayout(oneColumID);
	}

	/**
	 * 绘制布局
	 * @param rectangle
	 * @param bottomView
	 * @param ll_title_right
	 */
	public void draw(LinearLayout rectangle, LinearLayout bottomView,
			LinearLayout ll_title_right) {
		if (layout == null) {
			return;
		}
		for (Container c : layout) {
			// A "bottom" container shows the bottom bar and goes there. The continue keeps it out
			// of rectangle.
			if (c.position.equals("bottom")) {
				bottomView.setVisibility(View.VISIBLE);
				LinearLayout$ l = new LinearLayout$(bottomView.getContext(), c);
				bottomView.addView(l);
				continue;
			}
			if ("title".equals(c.position)) {
				ll_title_right.setVisibility(View.VISIBLE);
				LinearLayout$ l = new LinearLayout$(
						ll_title_right.getContext(), c);
				ll_title_right.addView(l);
				continue;
			}
			// Any container whose position is neither "bottom" nor "title" is added to the main
			// rectangle, in list order.
			LinearLayout$ l = new LinearLayout$(rectangle.getContext(), c);
			rectangle.addView(l);
		}

	}
}
