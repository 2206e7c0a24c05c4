/*
 * Background task that asks the server for the current app's scenes, sending the appId as a JSON
 * map, and upserts each returned scene into the scene table. Scenes no longer returned stay
 * stored.
 */
package com.jh.contact.task;

import com.jh.app.util.BaseTask;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.contact.domain.SceneDTO;
import com.jh.contact.model.db.SceneDBHelper;
import com.jh.contact.util.HttpUtils;
import com.jh.exception.JHException;
import com.jh.util.GsonUtil;

import java.util.Collections;

/**
 * 刷新所有客服场景：stores every scene of the app.
 */
public class GetAllSceneUserTask extends BaseTask {

	@Override
	public void doTask() throws JHException {
		String result = ContextDTO.getWebClient().request(HttpUtils.getAllSceneURL(),
				GsonUtil.format(Collections.singletonMap("appId", AppSystem.getInstance().getAppId())));
		// Each insert replaces by scene type, so running the task again updates names instead of
		// duplicating rows.
		for (SceneDTO scene : GsonUtil.parseList(result, SceneDTO.class)) {
			SceneDBHelper.getInstance().insert(scene);
		}
	}
}
