/*
 * Starts ContactApp, logs in u1 and waits for what the login sets off: self-built group rows, the
 * status code, and the friend list synced page by page, checked through the sync time, the
 * in-memory list and the friend table. It ends by checking that a start while already signed in
 * fetches the groups without a new login.
 */
package com.jh.market;

import static org.junit.Assert.*;

import android.app.Application;
import android.database.DatabaseUtils;

import com.google.gson.*;
import com.jh.Await;
import com.jh.common.utils.DateUtils;
import com.jh.common.login.ILoginService;
import com.jh.contact.ContactFixture;
import com.jh.contact.friend.model.UserBasicDTO;
import com.jh.contact.model.db.*;
import com.jh.contact.util.*;
import com.jh.market.util.GlobalVariable;
import com.jh.util.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class ContactAppTest extends ContactFixture {

	private static JsonObject friend(String id, boolean valid, String time) {
		// One backend friend entry: user id, whether the friendship is valid, and its change time.
		return GsonUtil.parseMessage(String.format("{userId:'%s',isValid:%s,time:'%s'}", id, valid, time), JsonObject.class);
	}

	private static int groups() {
		return NewlyContactsHelper.getInstance().querySelfBuildGroupNewlyContacts("u1", NewlyContactsHelper.GROUP_SCENE).size();
	}

	private static UserBasicDTO user(String id) {
		// The probe carries only an id, so the contains checks depend on UserBasicDTO equality
		// matching such a probe.
		UserBasicDTO dto = new UserBasicDTO();
		dto.setUserId(id);
		return dto;
	}

	private static long friends(String id) {
		return DatabaseUtils.queryNumEntries(ContactDB.getDb(), "friend", "userId = ?", new String[] { id });
	}

	@Test
	public void loginLoadsGroupsStatusAndFriendPages() throws Exception {
		// u1 has f1 and the ended f2, then f3..f100: a full first page; then f5 ends and f101 comes.
		JsonArray friends = backend("friends").getAsJsonArray("u1");
		for (int i = 3; i <= 100; i++) {
			// i/60 and i%60 give minute and second, so f75 gets minute 01 and second 15, and f3 to
			// f100 have rising times.
			friends.add(friend("f" + i, true, String.format("2024-01-02 10:%02d:%02d", i / 60, i % 60)));
		}
		friends.add(friend("f5", false, "2024-01-03 10:00:00"));
		friends.add(friend("f101", true, "2024-01-03 10:00:01"));

		Application app = RuntimeEnvironment.getApplication();
		// The expected sync time is f101's, the newest entry.
		Date synced = DateUtils.dealString2Date("2024-01-03 10:00:01", null);
		new ContactApp().initApp(app, null);
		ILoginService.getIntance().login("u1");
		List<UserBasicDTO> list = GlobalVariable.friendsList;
		// f1 plus f3 to f100 makes 99 valid friends; f5 ending drops one and f101 adds one, giving
		// 99 again.
		Await.until(() -> list.size() == 99 && synced.equals(StoreUtils.getInstance().getFriendListDate(app, "u1"))
				&& groups() == 2 && AdvertiseSetting.getInstance().getUserStatusCode("u1") == 2);
		assertEquals("[true, false, false]", String.valueOf(List.of(list.contains(user("f101")),
				list.contains(user("f5")), list.contains(user("f2")))));
		Await.until(() -> friends("f1") == 1);
		// f2 was already ended and never reaches the friend table.
		assertEquals(0, friends("f2"));

		// a start while signed in fetches the groups at once
		ContactDB.getDb().delete("newly_contacts", null, null);
		// u1 is still logged in, so this start alone has to refetch the groups.
		new ContactApp().initApp(app, null);
		Await.until(() -> groups() == 2);
	}
}
