/*
 * SQLite cache of carousel items per part id. A lazily created singleton opens the database once
 * into a static field. insertHotNewsIntoPart replaces a part's rows with its non-ad items, and
 * getPartHotSpotNewsDTO reads them back as TurnViewsDTO objects. Raising the schema version drops
 * and recreates the table, discarding cached rows.
 */
package com.jh.turnview.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.jh.turnviewinterface.domain.TurnViewsDTO;
import com.jh.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:魅力头条存储数据库
 */
public class TurnNewsDBHelper extends SQLiteOpenHelper {
	/**
	 * Static, so once opened it is shared by every instance; getDb opens it on first use.
	 */
	private static SQLiteDatabase db;
	private static final String DB_NAME = "turnnews.db";
 	private Context context;

	private String sqlString;// 要执行的sql语句

	public SQLiteDatabase getDb() {
		if (db == null) {
			try {
				// If the writable open throws, a read-only open is tried instead.
				db = this.getWritableDatabase();
			} catch (Exception e) {
				db = this.getReadableDatabase();
			}
		}
		return db;
	}

	private static TurnNewsDBHelper mInstance;

	/**
	 * 获取TurnNewsDBHelper 单例模式
	 * @return
	 */
	public static TurnNewsDBHelper getInstance() {
		if (mInstance == null) {
			mInstance = new TurnNewsDBHelper(AppSystem.getInstance().getContext());
		}
		return mInstance;
	}

	public TurnNewsDBHelper(Context context) {
		// Schema version 4; a device holding a lower version runs onUpgrade.
		super(context, DB_NAME, null, 4);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Built from the TableTurnNews names; onUpgrade also calls this after dropping the table.
		sqlString = "CREATE TABLE  IF NOT EXISTS " + TableTurnNews.tableName + " ("
				+ TableTurnNews.partId + " TEXT," + TableTurnNews.bizJsonStr
				+ " TEXT," + TableTurnNews.bizType + " INTEGER,"
				+ TableTurnNews.ImageUrl + " TEXT," + TableTurnNews.linkUrl
				+ " TEXT," + TableTurnNews.title + " TEXT,"
				+ TableTurnNews.turnViewType + " TEXT" + ")";
		db.execSQL(sqlString);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		//先删除旧表,再重新创建
		db.execSQL("DROP TABLE IF EXISTS " + TableTurnNews.tableName);
		onCreate(db);
	}

	/**
	 * 获取表格中垂直列表数据
	 * @return
	 */
	public List<TurnViewsDTO> getPartHotSpotNewsDTO(String partId) {
		SQLiteDatabase db = getDb();
		List<TurnViewsDTO> dtos = new ArrayList<TurnViewsDTO>();
		// partId is bound as a parameter; String.valueOf turns a null partId into the text "null".
		sqlString = "select" + " * from " + TableTurnNews.tableName
				+ " where "+TableTurnNews.partId+" = ?";
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(sqlString, new String[] { String.valueOf(partId) });
			if (cursor != null) {
				while (cursor.moveToNext()) {
					TurnViewsDTO dto = new TurnViewsDTO();
					String BizJsonStr = cursor.getString(cursor
							.getColumnIndex(TableTurnNews.bizJsonStr));
					int BizType = cursor.getInt(cursor
							.getColumnIndex(TableTurnNews.bizType));
					String ImageUrl = cursor.getString(cursor
							.getColumnIndex(TableTurnNews.ImageUrl));
					String LinkUrl = cursor.getString(cursor
							.getColumnIndex(TableTurnNews.linkUrl));
					String Title = cursor.getString(cursor
							.getColumnIndex(TableTurnNews.title));
					int TurnViewType = cursor.getInt(cursor
							.getColumnIndex(TableTurnNews.turnViewType));

					dto.setBizJsonStr(BizJsonStr);
					dto.setBizType(BizType);
					dto.setImageUrl(ImageUrl);
					dto.setLinkUrl(LinkUrl);
					dto.setTitle(Title);
					// partId comes from the argument rather than the row, which matches because
					// the query filters on it.
					dto.setPartId(partId);
					dto.setTurnViewType(TurnViewType);
					// Inserts skip ads, so every item returned here is marked as not an ad.
					dto.setIsAD(false);
					dtos.add(dto);
				}
			}
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return dtos;
	}

	/**
	 * 添加垂直模板列表数据
	 * @param hots
	 * @param partId
	 */
	public synchronized void insertHotNewsIntoPart(List<TurnViewsDTO> hots, String partId) {
		SQLiteDatabase db = getDb();
		//删除对应的行数据
		try{
			// Old rows are deleted first, so each call replaces the part's cache; null or empty
			// hots leave the part empty. A failed delete is only printed, and inserting goes on.
			db.delete(TableTurnNews.tableName, TableTurnNews.partId + " = ? ", new String[] { partId });
		}catch (Exception e){
			e.printStackTrace();
		}	
		if(hots == null || hots.size() == 0){
			return;
		}
		// An exception stops the remaining inserts, but setTransactionSuccessful still runs, so
		// rows inserted before it are committed.
		db.beginTransaction();
		try {
			for (TurnViewsDTO hot : hots) {
				// Ads are left out of the cache.
				if (!hot.getIsAD()) { //把广告过滤掉
					db.insert(TableTurnNews.tableName, null, bulidHotNewsValues(hot, partId));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	/**
	 * 删除对应部件中的垂直列表数据
	 */
	public void deleteHotNewsByPartId(String partId) {
		SQLiteDatabase db = getDb();

		// Same delete as at the start of insertHotNewsIntoPart, but without catching exceptions.
		db.delete(TableTurnNews.tableName, TableTurnNews.partId + " = ? ",
				new String[] { partId });
	}

	/**
	 * 把垂直列表的数据临时存到content里面
	 * @param hot
	 * @param partId
	 * @return
	 */
	private ContentValues bulidHotNewsValues(TurnViewsDTO hot, String partId) {
		ContentValues contentValues = new ContentValues();
		contentValues.put(TableTurnNews.partId, partId);
		// When no JSON string is set but a biz object exists, it is serialized with Gson and
		// written back onto the DTO, so the caller's item changes too.
		if(TextUtils.isEmpty(hot.getBizJsonStr()) && hot.getBizObject() != null){
			hot.setBizJsonStr(GsonUtil.format(hot.getBizObject()));
		}	
		contentValues.put(TableTurnNews.bizJsonStr, hot.getBizJsonStr());
		contentValues.put(TableTurnNews.bizType, hot.getBizType());
		contentValues.put(TableTurnNews.ImageUrl, hot.getImageUrl());
		contentValues.put(TableTurnNews.linkUrl, hot.getLinkUrl());
		contentValues.put(TableTurnNews.title, hot.getTitle());
		contentValues.put(TableTurnNews.turnViewType, hot.getTurnViewType());
		return contentValues;
	}
}
