/*
 * Seeds settings and one stored row for each kind of entry, shows the chatMessage fragment from
 * ShowFragment and checks the whole entry list in order. It also checks that taps on the service,
 * assistant and group entries open their screens, and that a status code other than 2 drops the
 * assistant entry.
 */
package com.jh.market.contact.fragment;

import static org.junit.Assert.*;

import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.jh.Await;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.contact.*;
import com.jh.contact.model.db.NewlyContactsHelper;
import com.jh.contact.service.MessageControler;
import com.jh.contact.util.AdvertiseSetting;
import com.jh.customerservice.activity.*;
import com.jh.market.template.ShowFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MessageListFragmentTest extends ContactFixture {

	@Test
	public void listsEveryEntryWithItsReadAndTopSettings() {
		String uid = ContextDTO.getCurrentUserId();
		AdvertiseSetting.getInstance().setUserStatusCode(uid, 2);
		AdvertiseSetting.getInstance().setUserSceneType(uid, "presale");
		AdvertiseSetting.getInstance().setCSIsRead(uid, false);
		// Written straight to contact_setting under the uid prefix, this pins the AD entry, which
		// puts it second, right after the service entry.
		AppSystem.getInstance().getContext().getSharedPreferences("contact_setting", 0).edit()
				.putBoolean(uid + "_ADIsTop", true).putString(uid + "_ADTopTime", "2024-01-01 08:00:00").commit();
		scene("presale", "售前咨询");
		String ad = NewlyContactsHelper.AD_SCENE;
		store("f1", FREE, 0, "自由话题", 1000);
		store("ad", ad, 0, "红包", 2000);
		store("adcs", ad, 1, "红包助手", 3000);
		store("system_msg", "system_msg", 0, "系统", 4000);
		store("gn", "group_notice_message", 0, "群通知", 5000);
		store("fn", "friend_notice_message", 0, "好友通知", 6000);
		store("g1", NewlyContactsHelper.GROUP_SCENE, 0, "群", 7000);
		store("agent1", "presale", 1, "接待", 8000);
		// agent0 is older than agent1, so the service entry shows agent1's message.
		store("agent0", "presale", 1, "更早", 500);
		store("helper", "presale", 0, "助手", 9000);

		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction()
				.add(android.R.id.content, ShowFragment.getInstance().getFragment("chatMessage")).commit();
		// Service entry first and pinned AD second, then the rest newest first: assistant 9000,
		// group 7000, friend notice 6000, group notice 5000, system 4000, AD status 1 at 3000, f1
		// at 1000.
		assertEquals("{1=● 客服, 2=接待};{1=红包, 2=红包};{1=● 客服助手, 2=助手};{1=● g1, 2=群};{1=● 好友通知, 2=好友通知};"
				+ "{1=群通知, 2=群通知};{1=● 系统消息, 2=系统};{1=红包助手, 2=红包助手};{1=● f1, 2=自由话题};",
				rows(host));

		ListView list = list(host);
		// Positions 0, 2 and 3 are the service, assistant and group entries.
		list.performItemClick(null, 0, 0);
		started(host, ServiceMessageActivity.class);
		list.performItemClick(null, 2, 0);
		started(host, CSMessageActivity.class);
		list.performItemClick(null, 3, 0);
		started(host, ContactDetailActivity.class);

		// no 客服助手 entry without a scene of one's own (status code 2)
		AdvertiseSetting.getInstance().setUserStatusCode(uid, 3);
		// An empty notification makes the fragment rebuild the list from storage with the new
		// status code, going from 9 entries to 8.
		MessageControler.getInstance().notifyObservers(Collections.emptyList());
		Await.until(() -> list.getAdapter().getCount() == 8);
	}
}
