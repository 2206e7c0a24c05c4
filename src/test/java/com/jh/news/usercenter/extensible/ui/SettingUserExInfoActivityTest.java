/*
 * Drives the extended-info edit screen through Robolectric against a local BackendServer. It
 * checks both the outcome toast and the row written to the user_ex_info table. start() opens the
 * screen with the field label, the current value and the code as extras. save() types into the
 * edit box and taps the nav save button. stored() reads back what the DAO persisted for the
 * current user.
 */
package com.jh.news.usercenter.extensible.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;

import com.jh.Await;
import com.jh.common.bean.ContextDTO;
import com.jh.news.usercenter.extensible.db.GetUserExpandInfoDao;
import com.jinher.commonlib.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SettingUserExInfoActivityTest {

	@Before
	public void setUp() throws Exception {
		// Clears the DAO singleton so getInstance builds a new helper on this test's application
		// instead of reusing one bound to an earlier test's context.
		ReflectionHelpers.setStaticField(GetUserExpandInfoDao.class, "mInstance", null);
		BackendServer.start();
	}

	@After
	public void tearDown() {
		BackendServer.stop();
	}

	private static SettingUserExInfoActivity start(String code) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingUserExInfoActivity.class)
				.putExtra("where", "职业").putExtra("value", "教师").putExtra("code", code);
		// setup() runs the activity through create, start and resume, so the views are filled
		// before the test reads them.
		return Robolectric.buildActivity(SettingUserExInfoActivity.class, intent).setup().get();
	}

	private static void save(SettingUserExInfoActivity activity, String text) {
		((EditText) activity.findViewById(R.id.activity_setting_exinfo_text)).setText(text);
		activity.findViewById(R.id.include_nav_save_button_save).performClick();
	}

	/** The locally stored content of the current user's item, or null. */
	private static String stored(String code) {
		Cursor c = GetUserExpandInfoDao.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(
				"SELECT content FROM user_ex_info WHERE userId = ? AND code = ?",
				new String[] { ContextDTO.getCurrentUserId(), code });
		try {
			// Returns null when no row matches, which lets tests assert that nothing was saved.
			// The finally block closes the cursor on every path.
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			c.close();
		}
	}

	@Test
	public void prefilledAndSavedToBackendAndLocally() {
		SettingUserExInfoActivity activity = start("Job");
		EditText text = activity.findViewById(R.id.activity_setting_exinfo_text);
		assertEquals("教师", text.getText().toString());
		// Selection 2 is the length of the two-character prefilled value, so the cursor sits at
		// the end of the text.
		assertEquals(2, text.getSelectionStart());
		assertEquals("请输入您的职业", text.getHint().toString());
		assertEquals("职业", ((TextView) activity.findViewById(R.id.include_nav_textview_title)).getText().toString());

		// The padding spaces are trimmed before saving, as the stored value "工程师" shows.
		save(activity, " 工程师 ");
		Await.until(activity::isFinishing);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		assertEquals("工程师", stored("Job"));
	}

	@Test
	public void reportedFailureTransportFailureAndNoNetwork() {
		// With the code "Unknown" the save comes back as a failure. The screen still finishes, but
		// the failure toast shows and no row is stored.
		SettingUserExInfoActivity activity = start("Unknown");
		save(activity, "x");
		Await.until(activity::isFinishing);
		assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
		assertEquals(null, stored("Unknown"));

		BackendServer.stop();
		SettingUserExInfoActivity stays = start("Job");
		save(stays, "y");
		// The count of 2 includes the toast from the first save. A transport failure toasts
		// without closing the screen or storing anything.
		Await.until(() -> ShadowToast.shownToastCount() == 2);
		assertFalse(stays.isFinishing());
		assertEquals(null, stored("Job"));

		ConnectivityManager cm = (ConnectivityManager) stays.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the save stops before any request, so the toast is read without
		// waiting.
		shadowOf(cm).setActiveNetworkInfo(null);
		save(stays, "z");
		assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
		assertFalse(stays.isFinishing());
	}
}
