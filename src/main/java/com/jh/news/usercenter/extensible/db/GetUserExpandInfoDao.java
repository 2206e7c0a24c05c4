/*
 * SQLite store for user extension items, in table user_ex_info of userexinfo.db at schema version
 * 1. The table is keyed by app, user and code together, and update writes each item of a request
 * with replace on conflict, so saving the same item again overwrites its content.
 */
package com.jh.news.usercenter.extensible.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jh.news.usercenter.extensible.dto.AddUserExInfoDTO;
import com.jh.news.usercenter.extensible.dto.UpDateUserExInfoReqDTO;

/**
 * 用户扩展信息的本地存储: 每个用户的每项扩展信息一行
 */
public class GetUserExpandInfoDao extends SQLiteOpenHelper {
	public static final String TABLE = "user_ex_info";
	private static GetUserExpandInfoDao mInstance;

	public static GetUserExpandInfoDao getInstance(Context context) {
		if (mInstance == null) {
			// The application context is kept, so the helper does not hold on to the activity that
			// first asked for it.
			mInstance = new GetUserExpandInfoDao(context.getApplicationContext());
		}
		return mInstance;
	}

	private GetUserExpandInfoDao(Context context) {
		super(context, "userexinfo.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
				+ " (appId TEXT, userId TEXT, code TEXT, content TEXT, PRIMARY KEY (appId, userId, code))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * 保存修改后的扩展信息
	 */
	public synchronized void update(UpDateUserExInfoReqDTO req) {
		SQLiteDatabase db = getWritableDatabase();
		for (AddUserExInfoDTO info : req.getUserExInfos()) {
			ContentValues values = new ContentValues();
			values.put("appId", info.getAppId());
			values.put("userId", info.getUserId());
			values.put("code", info.getCode());
			values.put("content", info.getContent());
			// A row (a1, u1, nick, Ann) followed by (a1, u1, nick, Bob) leaves one row with
			// content Bob.
			db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
		}
	}
}
