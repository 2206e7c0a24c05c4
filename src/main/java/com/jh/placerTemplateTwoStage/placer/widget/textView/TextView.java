/*
 * Text widget filled from its Text config only when notify$ runs; the constructor just stores the
 * config.
 */
package com.jh.placerTemplateTwoStage.placer.widget.textView;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;

import com.jh.placerTemplate.analytical.layout.model.Text;
import com.jh.placerTemplate.analytical.layout.model.Widget;
import com.jh.placerTemplate.placer.INotifyData;

/**
 * 文字组件：配置的文字、颜色和字号(sp)
 */
public class TextView extends android.widget.TextView implements INotifyData {
	private Text widget;

	public TextView(Context context, Widget w) {
		super(context);
		widget = (Text) w;
	}

	@Override
	public void notify$() {
		setText(widget.text);
		// An empty colour keeps the view's current text colour.
		if (!TextUtils.isEmpty(widget.textColor)) {
			setTextColor(Color.parseColor(widget.textColor));
		}
		setTextSize(TypedValue.COMPLEX_UNIT_SP, widget.textSize);
	}

	@Override
	public String getWidgetID() {
		return widget.id;
	}
}
