/*
 * Bottom-menu view for the two-stage template. It reuses the base NewsMainMenuView and resolves
 * each named button through getHomeButtonViewById with a fixed string id. Before each refresh,
 * notify$ hands the base class the MenuBinder held by the WidgetControler singleton, so menu views
 * share that binder.
 */
package com.jh.placerTemplateTwoStage.placer.widget.bottomMenu.view;

import android.content.Context;
import android.util.AttributeSet;

import com.jh.placerTemplate.analytical.layout.model.Widget;
import com.jh.placerTemplate.placer.widget.bottomMenu.rebuild.HomeButtonView;
import com.jh.placerTemplateTwoStage.placer.WidgetControler;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;

public class NewsMainMenuView extends com.jh.placerTemplate.placer.widget.bottomMenu.view.NewsMainMenuView {

	public NewsMainMenuView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public NewsMainMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NewsMainMenuView(Context context) {
		super(context);
	}

	/**
	 * Constructor used by WidgetControler.draw for BottomMenu widgets.
	 */
	public NewsMainMenuView(Context context, Widget w) {
		super(context, w);
	}

	@Override
	public void setImageIcon(JHMenuItem menuItem, HomeButtonView buttonView) {

		super.setImageIcon(menuItem, buttonView);
	}

	@Override
	public HomeButtonView getHome() {
		return super.getHomeButtonViewById("home");
	}

	@Override
	public HomeButtonView getRevelations() {
		return super.getHomeButtonViewById("revelations");
	}

	@Override
	public HomeButtonView getGold() {
		return super.getHomeButtonViewById("gold");
	}

	@Override
	public HomeButtonView getMore() {
		return super.getHomeButtonViewById("more");
	}

	@Override
	public HomeButtonView getButtonView(String id) {
		// The id is passed through unchanged, so any button id the base view knows can be looked
		// up.
		return super.getHomeButtonViewById(id);
	}

	@Override
	public HomeButtonView getSquare() {
		return super.getHomeButtonViewById("square");
	}

    /**
     * 通知订阅者，对象有变化
     */
    @Override
    public void notify$() {
        // The binder is set first so the base refresh in super.notify$ already uses it.
        setBinder(WidgetControler.getInstance(getContext()).getMenuBinder());
        super.notify$();
    }
    
    @Override
    public String getWidgetID() {
    	return super.getWidgetID();
    }
}
