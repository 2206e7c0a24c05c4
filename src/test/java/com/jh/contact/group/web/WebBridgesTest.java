/*
 * Calls ContactGroupInterface and PersonalInfoInterface from a bare activity and checks which
 * screen each call launches. A group id opens the chat that shows the group's stored message and
 * marks its recent row read. A user id opens the user details screen. contactGroup2 refuses the
 * current user with a toast and opens a chat in the FREE scene for anyone else. checkPersonalInfo
 * passes the user to the details screen.
 */
package com.jh.contact.group.web;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.jh.common.login.ILoginService;
import com.jh.contact.*;
import com.jh.contact.friend.model.UserBasicDTO;
import com.jh.contact.model.db.NewlyContactsHelper;
import com.jh.market.friends.activity.UserDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebBridgesTest extends ContactFixture {

	@Test
	public void bridgesOpenChatsAndUserDetails() {
		ILoginService.getIntance().login("u1");
		Activity web = Robolectric.buildActivity(Activity.class).setup().get();
		ContactGroupInterface contact = new ContactGroupInterface(web);
		store("g1", "group_self_build_message", 0, "群消息", 1000);
		contact.contactGroup(ContactGroupInterface.group_type, "g1", "同学群", "");
		Activity chat = open(web, ContactDetailActivity.class);
		assertEquals("同学群", chat.getTitle());
		assertTrue(rows(chat).contains("群消息"));
		// The group row was stored unread with status 0; opening the chat has to leave it marked
		// read.
		assertTrue(NewlyContactsHelper.getInstance().queryLast("u1", "group_self_build_message", 0).isRead());

		contact.contactGroup(ContactGroupInterface.user_type, "u2", "李四", "head");
		assertEquals("李四", open(web, UserDetailActivity.class).getTitle());

		// The id differs from the login "u1" only in case and is still refused, so the self check
		// ignores case.
		contact.contactGroup2(ContactGroupInterface.user_type, "U1", "我", "");
		assertEquals("不能同自己聊天", ShadowToast.getTextOfLatestToast());
		// Apart from the toast, the refusal must launch nothing.
		assertNull(shadowOf(web).getNextStartedActivity());
		contact.contactGroup2(ContactGroupInterface.user_type, "u2", "李四", "");
		assertEquals(FREE, started(web, ContactDetailActivity.class).getStringExtra("scene_type"));

		new PersonalInfoInterface(web).checkPersonalInfo("u3", "王五", "");
		assertEquals("u3", ((UserBasicDTO) started(web, UserDetailActivity.class).getSerializableExtra("userDetailDto"))
				.getUserId());
	}
}
