/*
 * Tests how ServiceImpl handles the start-face reply. It checks the FaceStyle that is saved as
 * theme index and mapped to a theme, and the rules by which the start image is downloaded, kept
 * and replaced. reply hands a parsed AppPackFaceStartImgDTO straight to the task's success
 * callback, so only the image downloads reach BackendServer. The helpers locate the FileCache copy
 * for a URL and a second copy in the files directory, named by the MD5 of startImg.
 */
package com.jh.startpage.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;

import com.jh.Await;
import com.jh.common.about.service.AppPackFaceStartImgDTO;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.util.CommonUtils;
import com.jh.common.app.util.Md5Util;
import com.jh.common.cache.FileCache;
import com.jinher.commonlib.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ServiceImplTest {
	private Activity activity;
	private ServiceImpl service;

	@Before
	public void setUp() throws Exception {
		BackendServer.start();
		activity = Robolectric.buildActivity(Activity.class).create().get();
		service = new ServiceImpl(activity);
	}

	@After
	public void tearDown() {
		BackendServer.stop();
	}

	/**
	 * Each version number gives a distinct URL, so changing the version makes the service treat it
	 * as a new start image.
	 */
	private String imageUrl(int version) {
		return AddressConfig.getInstance().getAddress("AppAddress") + "StartImage?name=start.png&v=" + version;
	}

	private File cached(String url) {
		return new File(FileCache.getInstance(activity).getLocalFileAbsoluteName(url, FileCache.FileEnum.IMAGE));
	}

	private File fallback() {
		return new File(activity.getFilesDir(), Md5Util.getMD5Str("startImg") + ".jpg");
	}

	private String storedUrl() {
		return activity.getSharedPreferences("FACEIMGURL", 0).getString("appPackFaceStartImgUrl", "");
	}

	/**
	 * A null url writes a JSON null, while any other value is single-quoted; passing the text null
	 * therefore sends the string 'null', not a JSON null.
	 */
	private void reply(int faceStyle, String url) {
		service.getGetStartFaceTask().success(com.jh.util.GsonUtil.parseMessage(
				"{FaceStyle:" + faceStyle + ",StartPageUrl:" + (url == null ? "null" : "'" + url + "'") + "}",
				AppPackFaceStartImgDTO.class));
	}

	@Test
	public void onlyFaceStylesOneToFiveAreSavedAndMapped() {
		// Index 0 only pads the array so that themes[style] lines up with styles 1 to 5; style 1
		// maps to the red theme.
		int[] themes = { R.style.ThemeRed_squ, R.style.ThemeRed_squ, R.style.ThemeGreen_squ,
				R.style.ThemeBlue_squ, R.style.ThemeBlack_squ, R.style.ThemeWhite_squ };
		for (int style = 1; style <= 5; style++) {
			reply(style, "");
			assertEquals(style, CommonUtils.getThemeIndex(activity));
			assertEquals(themes[style], service.getThemeId(activity));
		}
		// Styles 0 and 6 lie outside 1 to 5, so the saved index stays at 5 from the loop. The URL
		// string null is not stored either.
		reply(0, "");
		reply(6, "null");
		assertEquals(5, CommonUtils.getThemeIndex(activity));
		// A saved index outside 1 to 5, here 9, maps back to the red theme.
		CommonUtils.saveThemeIndex(activity, 9);
		assertEquals(R.style.ThemeRed_squ, service.getThemeId(activity));
		assertTrue(storedUrl().isEmpty());
	}

	@Test
	public void startImageDownloadRules() throws Exception {
		String first = imageUrl(1);
		reply(1, first);
		// The first download both stores the URL and leaves a copy in the files directory.
		Await.until(() -> first.equals(storedUrl()) && fallback().exists());

		// Same URL with the file in place: nothing is fetched again.
		Files.write(cached(first).toPath(), new byte[] { 1 });
		reply(1, first);
		// Waits for pending background work; the cached file still being one byte long shows it
		// was not fetched again.
		Await.settle();
		assertEquals(1, cached(first).length());

		// Same URL with the file gone: only the file is refilled.
		cached(first).delete();
		fallback().delete();
		reply(1, first);
		Await.until(() -> cached(first).length() > 1);
		Await.settle();
		// Refilling the cache for an unchanged URL does not recreate the files-directory copy.
		assertFalse(fallback().exists());

		// New URL: saved, the fallback copied, the old file deleted.
		String second = imageUrl(2);
		reply(1, second);
		Await.until(() -> second.equals(storedUrl()));
		assertTrue(fallback().exists());
		assertTrue(cached(second).length() > 0);
		// Once the new URL is saved, the file cached for the old URL is removed.
		assertFalse(cached(first).exists());

		// Offline: nothing changes.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		// With no active network, the reply for version 3 is ignored, so the stored URL stays at
		// version 2.
		reply(1, imageUrl(3));
		Await.settle();
		assertEquals(second, storedUrl());
	}

	@Test
	public void backgroundFallsBackToTheFilesCopy() {
		String url = imageUrl(4);
		reply(1, url);
		Await.until(() -> url.equals(storedUrl()) && fallback().exists());
		// Deleting the cached file forces setStartPagerImg to decode the files-directory copy
		// instead.
		cached(url).delete();
		service.setStartPagerImg();
		BitmapDrawable fromFiles = (BitmapDrawable) activity.getWindow().getDecorView().getBackground();
		assertEquals(fallback().getAbsolutePath(), shadowOf(fromFiles.getBitmap()).getCreatedFromPath());
	}
}
