package com.jh.startpage;

import android.app.Application;

import com.jh.common.app.application.AppSystem;
import com.jh.market.ContactApp;

/**
 * Application entry: registers the application context, then starts the components.
 */
public class StartApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		AppSystem.getInstance().setContext(this);
		new ContactApp().initApp(this, null);
	}
}
