/*
 * Stores each chat message as a full JSON copy plus the columns that queries filter on, and reads
 * pages back newest first by parsing that JSON. It also moves ad-scene rows to a newly given user
 * and filters incoming batches against stored message ids. updateAnonymousADData does for chat_msg
 * what the method of the same name in NewlyContactsHelper does for newly_contacts.
 */
package com.jh.contact.model.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.jh.contact.domain.ChatMsgEntity;
import com.jh.publicContactinterface.model.MessageBody;
import com.jh.util.GsonUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 聊天记录表
 */
public class ContactDetailHelper {
	private static ContactDetailHelper mInstance = new ContactDetailHelper();

	public static ContactDetailHelper getInstance() {
		return mInstance;
	}

	public void insert(ChatMsgEntity entity) {
		ContentValues values = new ContentValues();
		values.put("loginUserId", entity.getUserid());
		// The contact DTO and the date must be non-null, or insert throws before writing. No
		// constraint stops a repeated message id; removeRepeatMsg is the method that checks for
		// one.
		values.put("contactId", entity.getContactDTO().getUserid());
		values.put("userAppId", entity.getContactDTO().getUserAppId());
		values.put("sceneType", entity.getSceneType());
		values.put("userStatus", entity.getUserStatus());
		values.put("msgId", entity.getMsgid());
		values.put("date", entity.getDate().getTime());
		values.put("json", GsonUtil.format(entity));
		ContactDB.getDb().insert("chat_msg", null, values);
	}

	/**
	 * The newest messages first, at most count of them, of one user's conversations in an app and
	 * scene with the given user status; contactId null takes every contact.
	 */
	public List<ChatMsgEntity> queryChatMsg(String userId, String appId, int userStatus, String sceneType,
			String contactId, int count) {
		List<ChatMsgEntity> list = new ArrayList<ChatMsgEntity>();
		String sql = "SELECT json FROM chat_msg WHERE loginUserId = ? AND userAppId = ? AND userStatus = ?"
				+ " AND sceneType = ?" + (contactId == null ? "" : " AND contactId = ?")
				+ " ORDER BY date DESC, rowid DESC LIMIT ?";
		// The arguments follow the placeholders in order, so the contactId slot is present only
		// when its clause is. For example, with contact c1 and count 100 the array ends with c1,
		// 100.
		String[] args = contactId == null
				? new String[] { userId, appId, String.valueOf(userStatus), String.valueOf(sceneType), String.valueOf(count) }
				: new String[] { userId, appId, String.valueOf(userStatus), String.valueOf(sceneType), contactId,
						String.valueOf(count) };
		try (Cursor c = ContactDB.getDb().rawQuery(sql, args)) {
			while (c.moveToNext()) {
				// Each row becomes a fresh entity parsed from the JSON, so edits to the returned
				// entities do not touch the table.
				list.add(GsonUtil.parseMessage(c.getString(0), ChatMsgEntity.class));
			}
		}
		return list;
	}

	/**
	 * 红包广告消息：rows kept under another id (the visitor's) move to this user.
	 */
	public void updateAnonymousADData(String userId) {
		ContentValues values = new ContentValues();
		values.put("loginUserId", userId);
		// Every ad-scene row not already under userId is rewritten to it, whatever id it was
		// stored under.
		ContactDB.getDb().update("chat_msg", values, "sceneType = ? AND loginUserId <> ?",
				new String[] { NewlyContactsHelper.AD_SCENE, userId });
	}

	/**
	 * Drops, in place, messages already stored and repeats within the list.
	 */
	public void removeRepeatMsg(List<MessageBody> list) {
		Set<String> ids = new HashSet<String>();
		for (Iterator<MessageBody> it = list.iterator(); it.hasNext();) {
			String id = it.next().getMsgId();
			// A false result from ids.add means the id already appeared in this batch; only first
			// occurrences reach the database, and messages without an id are always kept. For
			// example, ids a, a, b with b already stored leave just the first a.
			if (id != null && (!ids.add(id) || DatabaseUtils.longForQuery(ContactDB.getDb(),
					"SELECT count(*) FROM chat_msg WHERE msgId = ?", new String[] { id }) > 0)) {
				it.remove();
			}
		}
	}
}
