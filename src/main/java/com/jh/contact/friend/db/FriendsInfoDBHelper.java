/*
 * Writes the friend table in ContactDB, whose primary key is userId. A full replacement deletes
 * every row and then adds the list. An incremental add relies on that key to overwrite changed
 * friends, and a single removal deletes by id.
 */
package com.jh.contact.friend.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.jh.contact.friend.model.UserBasicDTO;
import com.jh.contact.model.db.ContactDB;

import java.util.List;

/**
 * 好友表
 */
public class FriendsInfoDBHelper {
	private static FriendsInfoDBHelper mInstance = new FriendsInfoDBHelper();

	public static FriendsInfoDBHelper getInstance() {
		return mInstance;
	}

	/**
	 * Replaces every stored friend with the list.
	 */
	public void insertFriendInfoList(List<UserBasicDTO> list) {
		// The delete runs outside the insert transaction, so rows removed here stay removed even
		// if the later batch rolls back.
		ContactDB.getDb().delete("friend", null, null);
		insertAddFriendInfoList(list);
	}

	/**
	 * Adds the friends, replacing stored ones with the same id.
	 */
	public void insertAddFriendInfoList(List<UserBasicDTO> list) {
		SQLiteDatabase db = ContactDB.getDb();
		// One transaction for the whole batch: either every friend is written or, on an exception,
		// none are.
		db.beginTransaction();
		try {
			for (UserBasicDTO friend : list) {
				ContentValues values = new ContentValues();
				values.put("userId", friend.getUserId());
				values.put("userName", friend.getUserName());
				values.put("userIcon", friend.getUserIcon());
				// CONFLICT_REPLACE on the userId key turns a repeated id into an overwrite. A list
				// that holds the same friend twice keeps the later entry.
				db.insertWithOnConflict("friend", null, values, SQLiteDatabase.CONFLICT_REPLACE);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	public void deleteFriendInfo(String userId) {
		ContactDB.getDb().delete("friend", "userId = ?", new String[] { userId });
	}
}
