/*
 * Opens MoreMenuActivity for the service menu through its static starter, as another screen would,
 * and replays the recorded intent into a Robolectric controller. It checks the title, the list of
 * child menu items and which class a tap opens.
 */
package com.jinher.moremenu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.TemplateTestSupport;
import com.jh.placerTemplate.activity.RectangleContentActivity;
import com.jinher.commonlib.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreMenuActivityTest {
	@Rule
	public TemplateTestSupport bus = new TemplateTestSupport();

	/** The children of a parentflag item; a tap opens the child's page in the target class. */
	@Test
	public void moreMenu() {
		Activity from = Robolectric.buildActivity(Activity.class).create().get();
		MoreMenuActivity.StartMoreMenuActivity(from, "服务", "service", RectangleContentActivity.class);
		MoreMenuActivity a = Robolectric.buildActivity(MoreMenuActivity.class,
				shadowOf(from).getNextStartedActivity()).setup().get();
		// Runs work posted to the main looper during setup, so the list rows exist before they are
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("服务", ((TextView) a.findViewById(R.id.defaultpapertitle)).getText().toString());
		ListView list = TemplateTestSupport.views(a.findViewById(R.id.content_frame), ListView.class).get(0);
		// The service menu is expected to have two children, with the first child's name in the
		// first row.
		assertEquals(2, list.getChildCount());
		assertEquals("生活缴费", ((TextView) list.getChildAt(0)).getText().toString());

		// Tapping position 1 starts the target class given to the starter, with that child's name
		// as the title extra.
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(RectangleContentActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("在线客服", next.getStringExtra("title"));
	}
}
