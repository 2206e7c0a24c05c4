/*
 * Builds a read-only chat screen from an intent. The two static starters pack a serializable
 * ContactDTO and the scene type as extras, and onCreate reads them back. The row starter also adds
 * the user status. onCreate picks the title and may add a welcome row first. It then loads up to
 * 100 stored messages through ContactDetailHelper, turns them from newest-first into oldest-first,
 * and shows each as a header-and-text pair in a ListView built by SessionListView.adapter.
 */
package com.jh.contact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.contact.domain.ChatMsgEntity;
import com.jh.contact.domain.ContactDTO;
import com.jh.contact.domain.NewlyContactsDto;
import com.jh.contact.model.db.ContactDetailHelper;
import com.jh.contact.view.SessionListView;
import com.jh.customerservice.interfaces.IGetTitle;
import com.jh.customerservice.util.TitleManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 聊天界面：the title, the agent's welcome and the conversation's stored messages, oldest first.
 * A customer-service chat (to_user_status 1) takes its title from TitleManager and holds every
 * message of its scene, whichever agent sent it.
 */
public class ContactDetailActivity extends Activity {

	/**
	 * Opens the chat with a user or a group alike, keyed by id and scene type; isGroup is not read.
	 */
	public static void startActivity(Context context, String id, String name, boolean isGroup, String sceneType) {
		ContactDTO contact = new ContactDTO();
		contact.setUserid(id);
		contact.setName(name);
		contact.setSceneType(sceneType);
		// Stamped with the running app's id, which is the same id onCreate would fall back to if
		// this were null.
		contact.setUserAppId(AppSystem.getInstance().getAppId());
		Intent intent = new Intent(context, ContactDetailActivity.class);
		intent.putExtra("ContactDTO", contact);
		intent.putExtra("scene_type", sceneType);
		context.startActivity(intent);
	}

	/**
	 * Opens the conversation of a message-list row.
	 */
	public static void startActivity(Context context, NewlyContactsDto dto) {
		Intent intent = new Intent(context, ContactDetailActivity.class);
		intent.putExtra("ContactDTO", dto.getContactDTO());
		intent.putExtra("scene_type", dto.getContactDTO().getSceneType());
		// Only this starter sets to_user_status. The other starter leaves onCreate's default of 0,
		// so its chats are always queried by contact id.
		intent.putExtra("to_user_status", dto.getUserStatus());
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		ContactDTO contact = (ContactDTO) intent.getSerializableExtra("ContactDTO");
		String sceneType = intent.getStringExtra("scene_type");
		int toUserStatus = intent.getIntExtra("to_user_status", 0);
		IGetTitle getTitle = TitleManager.getInstance().getTitleInterface();
		// The customer-service title is used only when a title provider is registered; otherwise
		// the contact's name is shown.
		setTitle(toUserStatus == 1 && getTitle != null ? getTitle.getTitle() : contact.getName());

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		List<String[]> rows = new ArrayList<String[]>();
		String welcome = intent.getStringExtra("welcome_string");
		if (!TextUtils.isEmpty(welcome)) {
			String time = intent.getStringExtra("welcome_string_sendtime");
			// The welcome row is labelled with the contact's name and its send time. The
			// welcome_string_sendtime extra carries that time as epoch milliseconds in text, and
			// it is formatted like the message rows.
			rows.add(new String[] { contact.getName() + "  " + format.format(new Date(Long.parseLong(time))), welcome });
		}
		String appId = contact.getUserAppId() == null ? AppSystem.getInstance().getAppId() : contact.getUserAppId();
		// With status 1 the contact id is passed as null, so the query spans every contact of the
		// scene. The limit of 100 caps the history shown.
		List<ChatMsgEntity> messages = ContactDetailHelper.getInstance().queryChatMsg(ContextDTO.getCurrentUserId(),
				appId, toUserStatus, sceneType, toUserStatus == 1 ? null : contact.getUserid(), 100);
		// The helper returns newest first, so walking backwards puts the oldest message at the
		// top. For example, stored dates 10:02 and 10:01 appear as 10:01, then 10:02.
		for (int i = messages.size() - 1; i >= 0; i--) {
			ChatMsgEntity msg = messages.get(i);
			// Messages the logged-in user sent are labelled 我, and all others carry the sender
			// contact's name.
			String from = msg.isOurSelf() ? "我" : msg.getContactDTO().getName();
			rows.add(new String[] { from + "  " + format.format(msg.getDate()), msg.getMessage() });
		}
		ListView list = new ListView(this);
		list.setAdapter(SessionListView.adapter(this, rows));
		setContentView(list);
	}
}
