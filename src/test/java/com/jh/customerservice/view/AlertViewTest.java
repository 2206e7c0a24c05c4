/*
 * Shows an AlertView and clicks its OK and cancel views, using the listeners to check which index
 * each reports and that the dialog is already dismissed when the listener runs. It then checks
 * that hideCancel hides the cancel view and its separator line.
 */
package com.jh.customerservice.view;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;

import com.jinher.commonlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class AlertViewTest {

	// OK passes 0 and cancel 1, each after the dialog is gone; hideCancel hides its line too
	@Test
	public void buttonsDismissThenReport() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// -1 means the listener never ran; -2 means it ran while the dialog was still showing.
		int[] which = { -1, -1 };
		for (int button : new int[] { R.id.tv_ok, R.id.tv_cancel }) {
			// A new alert per button, so each click starts on a showing dialog.
			AlertView alert = new AlertView(activity);
			alert.setOnConfirmListener((dialog, w) -> which[0] = alert.isShowing() ? -2 : w);
			alert.setOnCancelListener((dialog, w) -> which[1] = alert.isShowing() ? -2 : w);
			alert.show();
			alert.findViewById(button).performClick();
			assertFalse(alert.isShowing());
		}
		assertArrayEquals(new int[] { 0, 1 }, which);

		AlertView alert = new AlertView(activity, false);
		alert.hideCancel();
		assertEquals(View.GONE, alert.findViewById(R.id.tv_cancel).getVisibility());
		assertEquals(View.GONE, alert.findViewById(R.id.split_line).getVisibility());
	}
}
