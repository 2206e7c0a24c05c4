/*
 * Feeds JSON batches into SocketApi.receive the way a push arrives and checks what message
 * handling stores: chat rows per contact, the newest recent-contacts row per scene and status, and
 * read flags in settings. One test watches MessageListFragment list a pushed message. The other
 * walks the batch rules for system messages, assistant and reception scenes, unsupported types,
 * news links and repeated message ids.
 */
package com.jh.contact.util;

import static org.junit.Assert.*;

import android.support.v4.app.FragmentActivity;

import com.jh.Await;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.common.messagecenter.protocal.SocketApi;
import com.jh.contact.ContactFixture;
import com.jh.contact.domain.NewlyContactsDto;
import com.jh.contact.model.db.*;
import com.jh.market.contact.fragment.MessageListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.text.SimpleDateFormat;

@RunWith(RobolectricTestRunner.class)
public class MessageHandlerUtilTest extends ContactFixture {

	/**
	 * Builds one message. Its url points at the news JSON endpoint under the configured
	 * ContactAddress, which type 70 needs to fetch the news text.
	 */
	private static String msg(int type, String scene, String from, int source, String text, String id) {
		return String.format("{type:%d,sceneType:'%s',fromid:'%s',source:%d,message:'%s',msgId:'%s',userName:'张三',"
				+ "url:'%sNews/NewsJson?newsId=n1'}", type, scene, from, source, text, id,
				AddressConfig.getInstance().getAddress("ContactAddress"));
	}

	private static void push(String... messages) {
		// The batch is wrapped in a doubled array and passed with a fixed receive time and the APP
		// id; that time, not the clock, becomes the stored date.
		SocketApi.getInstance(null).receive("[[" + String.join(",", messages) + "]]", "2024-05-01 12:00:00", APP);
	}

	private static int chats(String contactId) {
		// Counts at most 9 chat rows between the current user and the contact in the FREE scene
		// with status 0.
		return ContactDetailHelper.getInstance().queryChatMsg(ContextDTO.getCurrentUserId(), APP, 0, FREE, contactId, 9)
				.size();
	}

	private static NewlyContactsDto row(String scene, int status) {
		return NewlyContactsHelper.getInstance().queryLast(ContextDTO.getCurrentUserId(), scene, status);
	}

	private static String last(String scene, int status) {
		NewlyContactsDto dto = row(scene, status);
		// Gives "contactId:message" for the newest row, for example "f1:好的", or null when there is
		// none.
		return dto == null ? null : dto.getContactDTO().getUserid() + ":" + dto.getMessage();
	}

	@Test
	public void pushedMessageIsStoredAndListed() {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MessageListFragment()).commit();
		// Idling here makes the fragment attach before the push, so it is already observing when
		// the message comes in.
		list(host);
		push(msg(0, "", "f1", 0, "你好，在吗", "m1"));
		assertTrue(rows(host).contains("你好，在吗"));
		Await.until(() -> chats("f1") == 1);
		// The stored date must equal the receive time passed to SocketApi, to the second.
		assertEquals("2024-05-01 12:00:00", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(row(FREE, 0).getDate()));
		assertEquals("true", setting("_hasNewMessage"));
	}

	@Test
	public void rulesOfTheIncomingBatch() throws Exception {
		push(msg(0, "system_msg", "admin", 0, "我上线啦！", "s1"));
		// The online message is stored with the user name from the message worked in.
		assertEquals("admin:你好，张三上线啦！", last("system_msg", 0));
		push(msg(0, "system_msg", "admin", 0, "维护通知", "s2"));
		// A plain system message is stored under the contact id system_msg, not under the sender
		// admin.
		assertEquals("system_msg:维护通知", last("system_msg", 0));

		// assistant: source 1 kept as 0
		AdvertiseSetting.getInstance().setUserSceneType(ContextDTO.getCurrentUserId(), "presale");
		push(msg(0, "presale", "helper", 1, "助手", "a1"));
		assertEquals("helper:助手", last("presale", 0));
		assertEquals("false", setting("_CSIsRead"));

		// reception: source 0 kept as 1, from the stored agent only (another's message is skipped)
		store("agent1", "aftersale", 1, "旧", 1000);
		// agent9 is not the stored agent1, so its message is dropped, while the FREE message in
		// the same batch is still stored.
		push(msg(0, "aftersale", "agent9", 0, "别人", "r1"), msg(0, FREE, "f1", 0, "同批", "r2"));
		assertEquals("agent1:旧", last("aftersale", 1));
		assertEquals("f1:同批", last(FREE, 0));
		push(msg(0, "aftersale", "agent1", 0, "在的", "r3"));
		assertEquals("agent1:在的", last("aftersale", 1));
		assertEquals("false", setting("_ServiceIsRead"));

		// an unsupported type is skipped, the rest of its batch kept
		push(msg(5, FREE, "f1", 0, "?", "t1"), msg(0, FREE, "f1", 0, "好的", "t2"));
		assertEquals("f1:好的", last(FREE, 0));

		push(msg(70, FREE, "news", 0, "", "n1"));
		// The stored text is the fetched news title and body joined by ":::".
		assertEquals("news:春季招聘会:::本周六在会展中心举行", last(FREE, 0));

		// The repeated msgId inside one batch yields one row, and the same id pushed again later
		// adds none. The settle lets a late duplicate land before the count is checked.
		push(msg(0, FREE, "f2", 0, "一次", "d1"), msg(0, FREE, "f2", 0, "一次", "d1"));
		Await.until(() -> chats("f2") == 1);
		push(msg(0, FREE, "f2", 0, "一次", "d1"));
		Await.settle();
		assertEquals(1, chats("f2"));
	}
}
