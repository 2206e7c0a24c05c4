/*
 * Start page: applies the saved theme and start image, queues background requests for the current
 * face and the app icon, then hands over to the main screen.
 */
package com.jh.startpage.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jh.app.util.ConcurrenceExcutor;
import com.jh.placerTemplate.activity.MainActivity;
import com.jh.startpage.service.ServiceImpl;

/**
 * 启动页: shows the saved face style and start image, asks for the current ones and the app icon,
 * then opens the main screen.
 */
public class InitAcitivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ServiceImpl service = new ServiceImpl(this);
		// The theme has to be set before the window is created in super.onCreate.
		setTheme(service.getThemeId(this));
		super.onCreate(savedInstanceState);
		service.setStartPagerImg();
		// Both tasks are only queued; the activity does not wait for their results before it opens
		// MainActivity.
		ConcurrenceExcutor.getInstance().appendTask(service.getGetStartFaceTask());
		ConcurrenceExcutor.getInstance().appendTask(service.getGetAppIconTask());
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}
}
