/*
 * Application start-up: sets the shared context, then loads the layout and menu configuration and
 * registers the carousel and contact components.
 */
package com.jh.startpage;

import android.app.Application;

import com.jh.common.app.application.AppSystem;
import com.jh.market.ContactApp;
import com.jh.news.turnview.CarouselFigureReqSubscriber;
import com.jh.placerTemplate.analytical.menu.MenuControllerImpl;
import com.jh.placerTemplateTwoStage.analytical.layout.LayoutConfigLoader;

/**
 * Application entry: registers the application context, then starts the components.
 */
public class StartApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// This comes first because helpers such as Util.showToastString and SharedPrefreshUtil get
		// the context from AppSystem, so it is set before anything else runs.
		AppSystem.getInstance().setContext(this);
		LayoutConfigLoader.newInstance().pase(this, "layout.xml");
		MenuControllerImpl.getInstance().load(this, "menu.json");
		CarouselFigureReqSubscriber.register(this);
		new ContactApp().initApp(this, null);
	}
}
