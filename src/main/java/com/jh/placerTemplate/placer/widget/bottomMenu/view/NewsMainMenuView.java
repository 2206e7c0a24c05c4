/*
 * Shows a bottom menu bar. It reads a BottomMenu config widget, looks up each child id in
 * MenuControllerImpl and adds one equal-width HomeButtonView per item found, keyed by item id.
 * Clicks go to the injected MenuBinder, or to the shared one when none is set. While attached it
 * listens on EventControler for SelectEvent and checks only the matching button. The XML
 * constructors find the widget themselves; the Widget constructor only stores it, so notify$ must
 * be called before any buttons exist.
 */
package com.jh.placerTemplate.placer.widget.bottomMenu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.jh.eventControler.EventControler;
import com.jh.placerTemplate.analytical.layout.LayoutControllerImpl;
import com.jh.placerTemplate.analytical.layout.model.BottomMenu;
import com.jh.placerTemplate.analytical.layout.model.Container;
import com.jh.placerTemplate.analytical.layout.model.Widget;
import com.jh.placerTemplate.analytical.menu.MenuControllerImpl;
import com.jh.placerTemplate.placer.INotifyData;
import com.jh.placerTemplate.placer.event.SelectEvent;
import com.jh.placerTemplate.placer.widget.bottomMenu.rebuild.HomeButtonView;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.templateinterface.menu.clickbinder.MenuBinder;
import com.jh.util.DensityUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 底部菜单：BottomMenu中每个在菜单里的子组件一个按钮，点击交给MenuBinder，SelectEvent标记选中的按钮。
 * 在布局文件中声明时显示主界面布局(main)中底部容器的BottomMenu。
 */
public class NewsMainMenuView extends LinearLayout implements INotifyData {
	/**
	 * Null until it is found or passed in; notify$ then only clears the bar.
	 */
	private Widget widget;
	private MenuBinder binder;
	/**
	 * Insertion-ordered map from menu item id to its button, rebuilt on every notify$.
	 */
	private LinkedHashMap<String, HomeButtonView> buttons = new LinkedHashMap<String, HomeButtonView>();

	public NewsMainMenuView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initMainMenu();
	}

	public NewsMainMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initMainMenu();
	}

	/**
	 * Builds no buttons: widget stays null, so a later notify$ only clears.
	 */
	public NewsMainMenuView(Context context) {
		super(context);
	}

	public NewsMainMenuView(Context context, Widget w) {
		super(context);
		widget = w;
	}

	/**
	 * 取主界面底部容器中最后一个BottomMenu并显示
	 */
	private void initMainMenu() {
		ArrayList<Container> layout = LayoutControllerImpl.getInstance().getLayout();
		if (layout == null) {
			return;
		}
		// Only the first container positioned bottom is scanned; if it holds several BottomMenu
		// entries, the last one wins.
		for (Container c : layout) {
			if ("bottom".equals(c.position)) {
				for (Object o : c.elements) {
					if (o instanceof BottomMenu) {
						widget = (Widget) o;
					}
				}
				break;
			}
		}
		// Still runs when no BottomMenu was found, which leaves the bar empty.
		notify$();
	}

	protected void setBinder(MenuBinder binder) {
		this.binder = binder;
	}

	@Override
	public void notify$() {
		// Clearing first makes repeated calls rebuild the bar instead of appending duplicate
		// buttons.
		removeAllViews();
		buttons.clear();
		if (widget == null) {
			return;
		}
		if (widget instanceof BottomMenu) {
			setMinimumHeight(DensityUtil.dip2px(getContext(), ((BottomMenu) widget).height));
		}
		for (Widget w : widget.elements) {
			final JHMenuItem item = MenuControllerImpl.getInstance().getMainMenu().get(w.id);
			// A child whose id is not a loaded menu item gets no button.
			if (item == null) {
				continue;
			}
			HomeButtonView button = new HomeButtonView(getContext());
			setImageIcon(item, button);
			// The initial check state comes from the item's default-load flag and holds until a
			// SelectEvent arrives.
			button.setChecked(item.isDefaultLoad());
			// binder is read at click time, so a setBinder call made after notify$ still takes
			// effect.
			button.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					(binder != null ? binder : MenuBinder.getInstance(getContext())).click(item);
				}
			});
			// Width 0 with weight 1 splits the bar evenly among the buttons.
			addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			// With duplicate item ids only the last button stays in the map, although both remain
			// on screen.
			buttons.put(item.getId(), button);
		}
	}

	public void setImageIcon(JHMenuItem menuItem, HomeButtonView buttonView) {
		buttonView.setItem(menuItem);
	}

	/**
	 * Null when no button exists for the id; the named getters below return the same null.
	 */
	protected HomeButtonView getHomeButtonViewById(String id) {
		return buttons.get(id);
	}

	public HomeButtonView getHome() {
		return getHomeButtonViewById("home");
	}

	public HomeButtonView getRevelations() {
		return getHomeButtonViewById("revelations");
	}

	public HomeButtonView getGold() {
		return getHomeButtonViewById("gold");
	}

	public HomeButtonView getMore() {
		return getHomeButtonViewById("more");
	}

	public HomeButtonView getSquare() {
		return getHomeButtonViewById("square");
	}

	public HomeButtonView getButtonView(String id) {
		return getHomeButtonViewById(id);
	}

	@Override
	public String getWidgetID() {
		return widget == null ? null : widget.id;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registration follows attachment, so a detached bar stops receiving SelectEvent.
		EventControler.getDefault().register(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventControler.getDefault().unregister(this);
	}

	/**
	 * 选中id对应的按钮
	 */
	public void onEventMainThread(SelectEvent event) {
		// An id that matches no button unchecks all of them.
		for (String id : buttons.keySet()) {
			buttons.get(id).setChecked(id.equals(event.getId()));
		}
	}
}
