/*
 * Works out the current visitor's status code and profile by queuing two network tasks, each on
 * its own executor created with 1. The scene task saves a code (2 when a scene user is returned, 3
 * when none is returned but the user is logged in, 4 otherwise) and the returned scene type, then
 * calls back IGetUserCode. The user-info task stores the visitor's name and avatar and then queues
 * GetAllSceneUserTask on the shared executor.
 */
package com.jh.contact.util;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.contact.domain.ContactDTO;
import com.jh.contact.task.GetAllSceneUserTask;
import com.jh.contact.task.GetSingleSceneUserTask;
import com.jh.contact.task.GetUserInfoTask;
import com.jh.contact.task.ICallBack;
import com.jh.exception.JHException;

public class GetUserStatusTaskUtil {
	GetUserInfoTask infoTask;
	/**
	 * Lazily created under the static lock object, so concurrent callers share one instance and
	 * one pair of executors.
	 */
	static GetUserStatusTaskUtil getUserStatusTaskUtil;
	static Object object = new Object();
	ConcurrenceExcutor concurrenceExcutor_forUser = new ConcurrenceExcutor(1);
	ConcurrenceExcutor concurrenceExcutor_forScene = new ConcurrenceExcutor(1);
	private AdvertiseSetting setting = AdvertiseSetting.getInstance();

	public static GetUserStatusTaskUtil getInstance() {
		synchronized (object) {
			if (getUserStatusTaskUtil == null) {
				getUserStatusTaskUtil = new GetUserStatusTaskUtil();
			}
			return getUserStatusTaskUtil;
		}
	}

	public void execute(final IGetUserCode call) {
		final Context mContext = AppSystem.getInstance().getContext();
		final String currentUserId = ContextDTO.getCurrentUserId();
		// 获取游客所属系统号的场景
		concurrenceExcutor_forScene
				.appendTask(new GetSingleSceneUserTask(new ICallBack<ContactDTO>() {

					@Override
					public void success(ContactDTO t) {
						setUserCode(mContext, t);
					}

					@Override
					public void fail(ContactDTO t) {
						setUserCode(mContext, t);
					}

					// Success and failure both run this, so a code is saved and the listener is
					// notified either way. Example: a failed call with a null DTO for a logged-in
					// user stores 3.
					private void setUserCode(Context context, ContactDTO t) {
						// 访客非自建账号
						int loginCode = 4;
						if (t != null) {
							loginCode = 2;
							// The scene type saved here is read back by GetLocalVisitorMessageTask
							// and MessageHandlerUtil as the assistant's scene.
							setting.setUserSceneType(ContextDTO.getCurrentUserId(),t.getSceneType());
						} else 
							//访客机型初始化
							if(ILoginService.getIntance().isUserLogin()) {
							loginCode = 3;
						}
						// The current id is read again when the callback runs, not taken from the
						// value captured at the start of execute.
						setting.setUserStatusCode(ContextDTO.getCurrentUserId(),
								loginCode);
						if (call!=null) {
							call.saveUserCode();
						}
					}
				}));

		// 拉取用户信息
		infoTask = new GetUserInfoTask(currentUserId,
				new ICallBack<ContactDTO>() {

					@Override
					public void success(ContactDTO t) {
						if (t != null) {
							String visitName = t.getName();
							// A blank name falls back to a fixed default before it is saved. The
							// avatar URL is saved as returned.
							if (TextUtils.isEmpty(visitName)) {
								visitName = "手机网友";
							}
							setting.setVisitorName(currentUserId, visitName);
							setting.setVisitorHead(currentUserId, t.getUrl());
						}
						ConcurrenceExcutor.getInstance().appendTask(new GetAllSceneUserTask());
					}

					@Override
					public void fail(ContactDTO t) {

					}
				});
		// Only the info task depends on the id. The scene task is queued even when the id is
		// empty, and in that case only a stack trace is printed.
		if (!TextUtils.isEmpty(currentUserId)) {
			concurrenceExcutor_forUser.appendTask(infoTask);
		} else {
			try {
				throw new JHException("Network_requests_userId_is_empty");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public interface IGetUserCode{
		public void saveUserCode();
		
	}

}
