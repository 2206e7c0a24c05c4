/*
 * Stores customer-service scenes, one row per scene type. GetAllSceneUserTask fills the table,
 * NewlyContactsHelper.queryCS reads it through its subquery, and querySceneName and getAllScenes
 * read it back here.
 */
package com.jh.contact.model.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jh.contact.domain.SceneDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 客服场景表
 */
public class SceneDBHelper {
	private static SceneDBHelper mInstance = new SceneDBHelper();

	public static SceneDBHelper getInstance() {
		return mInstance;
	}

	/**
	 * Adds the scene or replaces the stored one of the same type.
	 */
	public void insert(SceneDTO scene) {
		ContentValues values = new ContentValues();
		values.put("sceneType", scene.getSceneType());
		values.put("appId", scene.getAppId());
		values.put("sceneName", scene.getSceneName());
		// The sceneType primary key makes a repeated type overwrite appId and sceneName rather
		// than fail, so refreshing the same scenes again leaves one row each.
		ContactDB.getDb().insertWithOnConflict("scene", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/**
	 * 场景名；null when the scene is not stored.
	 */
	public String querySceneName(String sceneType) {
		try (Cursor c = ContactDB.getDb().rawQuery("SELECT sceneName FROM scene WHERE sceneType = ?",
				new String[] { String.valueOf(sceneType) })) {
			// Only the first matching row is read; the primary key allows at most one.
			return c.moveToFirst() ? c.getString(0) : null;
		}
	}

	/**
	 * The scenes of every app; its callers pass a null appId.
	 */
	public List<SceneDTO> getAllScenes(String appId) {
		List<SceneDTO> list = new ArrayList<SceneDTO>();
		// There is no where clause, so every stored scene is returned, whichever app it belongs
		// to.
		try (Cursor c = ContactDB.getDb().rawQuery("SELECT sceneType, appId, sceneName FROM scene", null)) {
			while (c.moveToNext()) {
				SceneDTO scene = new SceneDTO();
				scene.setSceneType(c.getString(0));
				scene.setAppId(c.getString(1));
				scene.setSceneName(c.getString(2));
				list.add(scene);
			}
		}
		return list;
	}
}
