/*
 * Runs GetUserStatusTaskUtil for a given login, or for none, and reads back the status code it
 * saved through AdvertiseSetting. Across backend down, the visitor and two users, it also checks
 * the visitor name and head stored in contact_setting and the scene list the task refreshes.
 */
package com.jh.contact.util;

import static org.junit.Assert.*;
import static org.robolectric.util.ReflectionHelpers.setStaticField;

import com.jh.Await;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.contact.ContactFixture;
import com.jh.contact.model.db.SceneDBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class GetUserStatusTaskUtilTest extends ContactFixture {

	/** The status code found for the user (null: the visitor). */
	private static int run(String user) throws Exception {
		// The login is cleared on every run, so a null user really runs as the visitor, with no
		// login left over from a previous call.
		setStaticField(ILoginService.class, "instance", null);
		if (user != null) {
			ILoginService.getIntance().login(user);
		}
		boolean[] saved = { false };
		// The callback only raises a flag; the code is read after it fires, so the saved value is
		// the one this run produced.
		GetUserStatusTaskUtil.getInstance().execute(() -> saved[0] = true);
		Await.until(() -> saved[0]);
		return AdvertiseSetting.getInstance().getUserStatusCode(ContextDTO.getCurrentUserId());
	}

	private static int scenes() {
		return SceneDBHelper.getInstance().getAllScenes(null).size();
	}

	@Test
	public void statusCodeVisitorInfoAndSceneRefresh() throws Exception {
		// failed lookups: no scene (3), no info saved, no scene refresh
		BackendServer.stop();
		assertEquals(3, run("u1"));
		// Settling gives any late write a chance to land before the test checks that neither
		// setting was saved.
		Await.settle();
		assertEquals("nullnull", setting("_visitorName") + setting("_visitorHead"));

		BackendServer.start();
		// The visitor gets code 4, and its run is what refreshes the scene table to two rows.
		assertEquals(4, run(null));
		Await.until(() -> scenes() == 2);
		assertEquals(3, run("u2"));
		Await.until(() -> "手机网友".equals(setting("_visitorName")));
		// Calling reset directly empties the tables again, so reaching two scenes afterwards shows
		// that u1's run refreshes the scenes too.
		reset();
		assertEquals(2, run("u1"));
		assertEquals("presale", AdvertiseSetting.getInstance().getUserSceneType("u1"));
		Await.until(() -> "张三".equals(setting("_visitorName")) && scenes() == 2);
		assertEquals("http://127.0.0.1/u1.png", setting("_visitorHead"));
	}
}
