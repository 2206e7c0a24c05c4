/*
 * Icon widget for the menu item named by its Image config id. It shows the item's name, a border
 * made from the outer background plus padding, a content background and an optional red dot.
 * Clicks go to the two-stage activity's menu binder, or to the shared MenuBinder on other screens.
 * notify$ redraws from the stored config with the red dot hidden.
 */
package com.jh.placerTemplateTwoStage.placer.widget.imageView;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.placerTemplate.analytical.layout.model.Image;
import com.jh.placerTemplate.analytical.layout.model.Widget;
import com.jh.placerTemplate.analytical.menu.MenuControllerImpl;
import com.jh.placerTemplate.placer.INotifyData;
import com.jh.placerTemplateTwoStage.Interface.IrectangleTwoStageActivity;
import com.jh.placerTemplateTwoStage.placer.WidgetControler;
import com.jh.templateinterface.event.RedPointEvent;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.templateinterface.menu.clickbinder.MenuBinder;
import com.jinher.commonlib.R;

/**
 * 图标组件：id对应菜单项的图标和名称，点击交给菜单绑定器。
 * 边框色作背景，内边距(0或1)即边框宽度。
 */
public class ImageView extends LinearLayout implements INotifyData, View.OnClickListener {
	private Image widget;
	private JHMenuItem item;
	private View content;
	private View redPoint;
	private TextView name;

	public ImageView(Context context) {
		super(context);
		inflate(context, R.layout.placer_template_image_item, this);
		content = findViewById(R.id.image_content);
		redPoint = findViewById(R.id.image_red_point);
		name = (TextView) findViewById(R.id.image_name);
		// The listener covers the whole view, so taps on the border area count too.
		setOnClickListener(this);
	}

	public ImageView(Context context, Widget w) {
		this(context);
		widget = (Image) w;
	}

	/**
	 * 显示图标；showRedPoint为true且红点事件的id是该菜单项时显示红点
	 */
	public void setImageView(Image image, boolean showRedPoint, RedPointEvent event) {
		widget = image;
		// Null when the id is not a loaded menu item; the name is then empty and clicks are
		// ignored.
		item = MenuControllerImpl.getInstance().getMainMenu().get(image.id);
		name.setText(item == null ? "" : item.getName());
		setBackgroundColor(TextUtils.isEmpty(image.borderColor) ? Color.TRANSPARENT : Color.parseColor(image.borderColor));
		setPadding(image.paddingLeft, image.paddingTop, image.paddingRight, image.paddingBottom);
		content.setBackgroundColor(TextUtils.isEmpty(image.backgroundColor) ? Color.WHITE
				: Color.parseColor(image.backgroundColor));
		// The event id is trimmed before the comparison; a null event or an unknown item hides the
		// dot.
		redPoint.setVisibility(showRedPoint && event != null && item != null
				&& event.getId().trim().equals(item.getId()) ? VISIBLE : GONE);
	}

	/**
	 * 二级页面上用WidgetControler的菜单绑定器，其他界面(主界面)用共用的MenuBinder
	 */
	@Override
	public void onClick(View v) {
		// Without a menu item the tap does nothing.
		if (item != null) {
			(getContext() instanceof IrectangleTwoStageActivity ? WidgetControler.getInstance(getContext())
					.getMenuBinder() : MenuBinder.getInstance(getContext())).click(item);
		}
	}

	@Override
	public void notify$() {
		// Passing false and null hides the red dot on every refresh.
		setImageView(widget, false, null);
	}

	@Override
	public String getWidgetID() {
		return widget == null ? null : widget.id;
	}
}
