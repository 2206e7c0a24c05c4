/*
 * Inflates the shared image item layout and keeps its name TextView. setItem fills in the name,
 * and setChecked switches both the view's selected state and the name colour.
 */
package com.jh.placerTemplate.placer.widget.bottomMenu.rebuild;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jinher.commonlib.R;

/**
 * 底部菜单的一个按钮：菜单项的图标和名称，选中时名称变色
 */
public class HomeButtonView extends LinearLayout {
	private TextView name;

	public HomeButtonView(Context context) {
		super(context);
		// Inflating with this view as the root attaches the layout's views directly to this
		// LinearLayout.
		inflate(context, R.layout.placer_template_image_item, this);
		name = (TextView) findViewById(R.id.image_name);
	}

	public void setItem(JHMenuItem item) {
		name.setText(item.getName());
	}

	public void setChecked(boolean checked) {
		setSelected(checked);
		name.setTextColor(getResources().getColor(checked ? R.color.placer_template_selected
				: R.color.placer_template_text));
	}
}
