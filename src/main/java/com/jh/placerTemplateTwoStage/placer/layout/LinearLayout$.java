/*
 * Turns one Container config into a LinearLayout, recursing for nested containers and asking
 * WidgetControler to draw each widget. Orientation, background, padding and its own params come
 * from the container. Children are added through addChild with their own weight and margins.
 * Widgets the controller returns as null are skipped.
 */
package com.jh.placerTemplateTwoStage.placer.layout;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.jh.placerTemplate.analytical.layout.model.Container;
import com.jh.placerTemplate.analytical.layout.model.Widget;
import com.jh.placerTemplateTwoStage.placer.WidgetControler;

/**
 * 容器布局：按容器的方向、权重、颜色、内外边距放置其中的组件和嵌套容器
 */
public class LinearLayout$ extends LinearLayout {

	public LinearLayout$(Context context, Container c) {
		super(context);
		// Any orientation other than exactly horizontal, including null, gives a vertical layout.
		setOrientation("horizontal".equals(c.orientation) ? HORIZONTAL : VERTICAL);
		if (!TextUtils.isEmpty(c.backgroundColor)) {
			// Color.parseColor throws IllegalArgumentException for colour text it does not
			// recognise.
			setBackgroundColor(Color.parseColor(c.backgroundColor));
		}
		setPadding(c.paddingLeft, c.paddingTop, c.paddingRight, c.paddingBottom);
		LayoutParams params = new LayoutParams("MATCH_PARENT".equals(c.width) ? LayoutParams.MATCH_PARENT
				: LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, c.weight);
		params.setMargins(c.marginLeft, c.marginTop, c.marginRight, c.marginBottom);
		// A parent LinearLayout$ replaces these through addChild; they only apply when the view is
		// added without params, as TabFragment does.
		setLayoutParams(params);
		for (Object o : c.elements) {
			if (o instanceof Container) {
				Container child = (Container) o;
				addChild(new LinearLayout$(context, child), child.weight, child.marginLeft, child.marginTop,
						child.marginRight, child.marginBottom);
			} else if (o instanceof Widget) {
				Widget w = (Widget) o;
				View v = WidgetControler.getInstance(context).draw(w, context);
				if (v != null) {
					v.setPadding(w.paddingLeft, w.paddingTop, w.paddingRight, w.paddingBottom);
					addChild(v, w.weight, w.marginLeft, w.marginTop, w.marginRight, w.marginBottom);
				}
			}
		}
	}

	/**
	 * 横向时按权重分宽度，纵向时占满宽度
	 */
	private void addChild(View v, int weight, int left, int top, int right, int bottom) {
		// For example, weight 2 in a horizontal parent gives width 0 and weight 2; weight 0, or a
		// vertical parent, gives full width and no weight.
		boolean horizontal = getOrientation() == HORIZONTAL && weight > 0;
		LayoutParams params = new LayoutParams(horizontal ? 0 : LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, horizontal ? weight : 0);
		params.setMargins(left, top, right, bottom);
		addView(v, params);
	}
}
