/*
 * Opens contact.db lazily through one synchronized accessor that every helper calls, and creates
 * the four tables on first open. The version is 1 and onUpgrade is empty, so the schema stays as
 * created.
 */
package com.jh.contact.model.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jh.common.app.application.AppSystem;

/**
 * 联系人数据库：聊天记录、最近联系人、客服场景和好友，one file shared by their helpers.
 */
public class ContactDB extends SQLiteOpenHelper {
	private static ContactDB mInstance;

	private ContactDB(Context context) {
		super(context, "contact.db", null, 1);
	}

	/**
	 * Synchronized so that two threads cannot each build a helper. After the first open,
	 * getWritableDatabase returns the helper's cached database.
	 */
	public static synchronized SQLiteDatabase getDb() {
		if (mInstance == null) {
			// Uses the application context from AppSystem, so that context must be available
			// before the first database call.
			mInstance = new ContactDB(AppSystem.getInstance().getContext());
		}
		return mInstance.getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// 聊天记录：the whole entry as JSON, plus the columns it is looked up by
		db.execSQL("CREATE TABLE chat_msg (loginUserId TEXT, contactId TEXT, userAppId TEXT, sceneType TEXT,"
				+ " userStatus INTEGER, msgId TEXT, date INTEGER, json TEXT)");
		// 最近联系人：one row per conversation
		db.execSQL("CREATE TABLE newly_contacts (loginUserId TEXT, contactId TEXT, squareId TEXT, name TEXT,"
				+ " url TEXT, userAppId TEXT, message TEXT, date INTEGER, read INTEGER, sceneType TEXT,"
				+ " userStatus INTEGER)");
		// The scene and friend tables have primary keys, which the helpers' CONFLICT_REPLACE
		// inserts rely on. chat_msg and newly_contacts have none, so their helpers look for
		// existing rows themselves.
		db.execSQL("CREATE TABLE scene (sceneType TEXT PRIMARY KEY, appId TEXT, sceneName TEXT)");
		db.execSQL("CREATE TABLE friend (userId TEXT PRIMARY KEY, userName TEXT, userIcon TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
