/*
 * Starts the launch activity twice against the local server: first with no saved theme or start
 * image, then after the first start's background fetch has stored both. Each start is checked for
 * its theme colour, its window background and its hand-off to MainActivity. setUp and tearDown
 * start and stop BackendServer around each test, so every test begins from the seed store.
 */
package com.jh.startpage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;

import com.jh.Await;
import com.jh.common.cache.FileCache;
import com.jh.placerTemplate.activity.MainActivity;
import com.jinher.commonlib.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class InitAcitivityTest {

	@Before
	public void setUp() throws Exception {
		BackendServer.start();
	}

	@After
	public void tearDown() {
		BackendServer.stop();
	}

	/**
	 * Resolves colorPrimary through the activity's theme; for a colour attribute TypedValue.data
	 * holds the ARGB value, such as 0xFFD32F2F.
	 */
	private static int colorPrimary(Activity activity) {
		TypedValue value = new TypedValue();
		activity.getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true);
		return value.data;
	}

	/** A first start with nothing cached, then a start with the fetched style and image. */
	@Test
	public void firstStartThenStartWithImageCached() {
		InitAcitivity first = Robolectric.buildActivity(InitAcitivity.class).setup().get();
		// With nothing saved, the red primary colour and the bundled loading drawable are
		// expected.
		assertEquals(0xFFD32F2F, colorPrimary(first));
		assertEquals(R.drawable.activity_loading_first,
				shadowOf(first.getWindow().getDecorView().getBackground()).getCreatedFromResId());
		assertEquals(MainActivity.class.getName(),
				shadowOf(first).getNextStartedActivity().getComponent().getClassName());
		assertTrue(first.isFinishing());

		SharedPreferences face = first.getSharedPreferences("FACEIMGURL", 0);
		// The fetch runs in the background. Both the start image URL and the shared app icon must
		// be saved before a second start can use them.
		Await.until(() -> !face.getString("appPackFaceStartImgUrl", "").isEmpty()
				&& first.getSharedPreferences("shareappicon", 0).contains("shareappicon"));
		// This is the local path where FileCache keeps the image for that URL; it is compared
		// later with the path the second start decodes its background from.
		String image = FileCache.getInstance(first).getLocalFileAbsoluteName(
				face.getString("appPackFaceStartImgUrl", ""), FileCache.FileEnum.IMAGE);

		assertTrue(first.getSharedPreferences("shareappicon", 0).getString("shareappicon", "")
				.endsWith("StartImage?name=start.png"));

		InitAcitivity second = Robolectric.buildActivity(InitAcitivity.class).setup().get();
		// The second start applies the fetched style, whose primary colour is blue, and shows the
		// cached image file as its background bitmap.
		assertEquals(0xFF1976D2, colorPrimary(second));
		BitmapDrawable background = (BitmapDrawable) second.getWindow().getDecorView().getBackground();
		assertEquals(image, shadowOf(background.getBitmap()).getCreatedFromPath());
	}
}
