/*
 * Keeps one newly_contacts row per conversation, keyed by login user, contact id, scene type and
 * user status, and rebuilds NewlyContactsDto rows from them. insert upserts by that key, and every
 * query goes through list, which orders rows newest first. queryCS filters against the scene table
 * that SceneDBHelper fills, and the remaining methods delete, reassign or mark rows in bulk.
 * insert is synchronized, so two threads calling it cannot both miss the update and add the same
 * conversation twice.
 */
package com.jh.contact.model.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.jh.contact.domain.ChatMsgEntity;
import com.jh.contact.domain.ContactDTO;
import com.jh.contact.domain.NewlyContactsDto;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 最近联系人表：one row per conversation of a user (contact, scene and user status), holding its
 * last message.
 */
public class NewlyContactsHelper {
	/**
	 * 红包广告消息的场景
	 */
	public static final String AD_SCENE = "20e19515-81a9-4e43-9c62-5fb3dd4e3895";
	/**
	 * The scene whose square rows deleteAllFreeTopicSquareDatas removes.
	 */
	private static final String FREE_TOPIC_SCENE = "1920af7d-2aae-416c-a5e7-bcd108f91455";
	/**
	 * Scene of self-built group conversations. insert gives rows in it the group id as square id,
	 * and QueryUserGroupListTask reads them back by this scene.
	 */
	public static final String GROUP_SCENE = "group_self_build_message";
	/**
	 * The column order fixes the indexes that list reads: 0 contactId, 1 squareId, 2 name, 3 url,
	 * 4 userAppId, 5 message, 6 date, 7 read, 8 sceneType, 9 userStatus, 10 loginUserId. Each
	 * caller's where clause is appended after WHERE.
	 */
	private static final String COLUMNS = "SELECT contactId, squareId, name, url, userAppId, message, date, read,"
			+ " sceneType, userStatus, loginUserId FROM newly_contacts WHERE ";
	private static NewlyContactsHelper mInstance = new NewlyContactsHelper();

	public static NewlyContactsHelper getInstance() {
		return mInstance;
	}

	/**
	 * Makes the entry the last message of its conversation, adding the row when there is none.
	 * Rows of self-built groups carry the group id as square id.
	 */
	public synchronized void insert(ChatMsgEntity entity) {
		ContactDTO contact = entity.getContactDTO();
		ContentValues values = new ContentValues();
		values.put("loginUserId", entity.getUserid());
		values.put("contactId", contact.getUserid());
		values.put("squareId", GROUP_SCENE.equals(entity.getSceneType()) ? contact.getUserid() : null);
		values.put("name", contact.getName());
		values.put("url", contact.getUrl());
		values.put("userAppId", contact.getUserAppId());
		values.put("message", entity.getMessage());
		values.put("date", entity.getDate().getTime());
		values.put("read", entity.isRead() ? 1 : 0);
		values.put("sceneType", entity.getSceneType());
		values.put("userStatus", entity.getUserStatus());
		// The key values mirror the four where placeholders in order: user, contact, scene,
		// status.
		String[] key = { entity.getUserid(), String.valueOf(contact.getUserid()), String.valueOf(entity.getSceneType()),
				String.valueOf(entity.getUserStatus()) };
		// Update first, and insert only when no row matched, so a second message in the same
		// conversation overwrites the message, date and read flag instead of adding a row. For
		// example, two messages from contact c1 in one scene leave one row holding whichever was
		// inserted last.
		if (ContactDB.getDb().update("newly_contacts", values,
				"loginUserId = ? AND contactId = ? AND sceneType = ? AND userStatus = ?", key) == 0) {
			ContactDB.getDb().insert("newly_contacts", null, values);
		}
	}

	/**
	 * The user's conversations of a scene with the given user status, newest first.
	 */
	public List<NewlyContactsDto> query(String userId, String sceneType, int userStatus) {
		// The status is bound as text; the INTEGER affinity of the userStatus column makes SQLite
		// compare it as a number, so "1" matches 1.
		return list("loginUserId = ? AND sceneType = ? AND userStatus = ?", userId, String.valueOf(sceneType),
				String.valueOf(userStatus));
	}

	/**
	 * The newest conversation of a scene with the given user status, or null.
	 */
	public NewlyContactsDto queryLast(String userId, String sceneType, int userStatus) {
		List<NewlyContactsDto> list = query(userId, sceneType, userStatus);
		// list orders rows newest first, so index 0 is the latest conversation.
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * 红包广告消息 are kept like any other conversation.
	 */
	public NewlyContactsDto queryLastAdviews(String userId, String sceneType, int userStatus) {
		return queryLast(userId, sceneType, userStatus);
	}

	public List<NewlyContactsDto> querySelfBuildGroupNewlyContacts(String userId, String sceneType) {
		// There is no status filter, so rows of every user status in the scene are returned.
		return list("loginUserId = ? AND sceneType = ?", userId, sceneType);
	}

	/**
	 * 客服会话：agents' receptions (user status 1) in the stored customer-service scenes.
	 */
	public List<NewlyContactsDto> queryCS(String userId) {
		// The subquery keeps only conversations whose scene is in the scene table; rows in other
		// scenes stay stored but are left out here.
		return list("loginUserId = ? AND userStatus = 1 AND sceneType IN (SELECT sceneType FROM scene)", userId);
	}

	/**
	 * 删除自由话题中的广场消息
	 */
	public void deleteAllFreeTopicSquareDatas(String userId) {
		// Only rows that have a square id are removed; the user's other free-topic rows stay.
		ContactDB.getDb().delete("newly_contacts", "loginUserId = ? AND sceneType = ? AND squareId IS NOT NULL",
				new String[] { userId, FREE_TOPIC_SCENE });
	}

	/**
	 * 红包广告消息：rows kept under another id (the visitor's) move to this user.
	 */
	public void updateAnonymousADData(String userId) {
		ContentValues values = new ContentValues();
		values.put("loginUserId", userId);
		// Reassigns the ad-scene rows of every other login id at once, not just one previous id.
		ContactDB.getDb().update("newly_contacts", values, "sceneType = ? AND loginUserId <> ?",
				new String[] { AD_SCENE, userId });
	}

	/**
	 * Sets the read flag of the user's conversation with the group (the dto's square id).
	 */
	public void updateRead(NewlyContactsDto dto) {
		ContentValues values = new ContentValues();
		values.put("read", dto.isRead() ? 1 : 0);
		// Matches by square id alone, so every row of that group for the user gets the flag,
		// whatever its scene or status.
		ContactDB.getDb().update("newly_contacts", values, "loginUserId = ? AND squareId = ?",
				new String[] { dto.getLoginUserId(), String.valueOf(dto.getSquareId()) });
	}

	private List<NewlyContactsDto> list(String where, String... args) {
		List<NewlyContactsDto> list = new ArrayList<NewlyContactsDto>();
		// rowid DESC orders rows with equal dates by insertion, with the newest row first.
		try (Cursor c = ContactDB.getDb().rawQuery(COLUMNS + where + " ORDER BY date DESC, rowid DESC", args)) {
			while (c.moveToNext()) {
				ContactDTO contact = new ContactDTO();
				contact.setUserid(c.getString(0));
				contact.setName(c.getString(2));
				contact.setUrl(c.getString(3));
				contact.setUserAppId(c.getString(4));
				// The scene and name are copied onto both the contact and the row, so changing one
				// copy leaves the other as it was read.
				contact.setSceneType(c.getString(8));
				NewlyContactsDto dto = new NewlyContactsDto();
				dto.setContactDTO(contact);
				dto.setSquareId(c.getString(1));
				dto.setName(c.getString(2));
				dto.setMessage(c.getString(5));
				// insert stores date as epoch milliseconds, and it is rebuilt here. read is stored
				// as 1 or 0, and any value but 1 reads as false.
				dto.setDate(new Date(c.getLong(6)));
				dto.setRead(c.getInt(7) == 1);
				dto.setSceneType(c.getString(8));
				dto.setUserStatus(c.getInt(9));
				dto.setLoginUserId(c.getString(10));
				list.add(dto);
			}
		}
		return list;
	}
}
