package com.jh.startpage;

import android.app.Application;

import com.jh.common.app.application.AppSystem;
import com.jh.news.turnview.CarouselFigureReqSubscriber;

/**
 * Application entry: registers the application context, then starts the components.
 */
public class StartApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		AppSystem.getInstance().setContext(this);
		CarouselFigureReqSubscriber.register(this);
	}
}
