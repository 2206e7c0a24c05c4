/*
 * Starts TurnViewActivity through its static starter and replays the recorded intent into a
 * Robolectric controller. It then checks the carousel built from the server's reply: the pager,
 * the dot row, automatic scrolling and the toast on tap. setUp calls resetCarousel before starting
 * BackendServer, so items from earlier tests do not appear.
 */
package com.jh.turnview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.jh.Await;
import com.jh.TemplateTestSupport;
import com.jh.turnview.view.TurnViewPager;
import com.jinher.commonlib.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class TurnViewActivityTest {

	@Before
	public void setUp() throws Exception {
		TemplateTestSupport.resetCarousel();
		BackendServer.start();
	}

	@After
	public void tearDown() {
		BackendServer.stop();
	}

	@Test
	public void buildsPagerAndDotsFromTheReplyScrollsAndToastsTheTappedIndex() {
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		TurnViewActivity.startTurnViewActivity(caller, 0, null, 3);
		Intent intent = shadowOf(caller).getNextStartedActivity();
		ActivityController<TurnViewActivity> controller = Robolectric.buildActivity(TurnViewActivity.class, intent).setup();
		TurnViewActivity activity = controller.get();
		ViewGroup host = activity.findViewById(R.id.rl_turnview);
		// The pager is added to the host only after the reply arrives, so the test waits for that
		// single child.
		Await.until(() -> host.getChildCount() == 1);
		TurnViewPager pager = (TurnViewPager) host.getChildAt(0);
		assertEquals(3, pager.getHots().size());
		ViewGroup dots = activity.findViewById(R.id.ll_turnview_dots);
		// Item i is marked by dot i + 4: child 3 is hidden, and child 4 belongs to the first item
		// and starts focused.
		assertEquals(View.GONE, dots.getChildAt(3).getVisibility());
		assertEquals(View.VISIBLE, dots.getChildAt(4).getVisibility());
		assertTrue(focused(dots.getChildAt(4)));

		// The pager advances on its own timer; when it reaches item 1, focus moves from dot 4 to
		// dot 5.
		Await.until(() -> pager.getCurrentItem() == 1);
		assertTrue(focused(dots.getChildAt(5)));
		assertFalse(focused(dots.getChildAt(4)));
		// Tapping the first page is expected to toast its index, 0.
		pager.getChildAt(0).performClick();
		assertEquals("0", ShadowToast.getTextOfLatestToast());
		controller.destroy();
	}

	/**
	 * A dot counts as focused when its background was created from the vp_index_focus drawable.
	 */
	private static boolean focused(View dot) {
		return shadowOf(dot.getBackground()).getCreatedFromResId() == R.drawable.vp_index_focus;
	}
}
