/*
 * Loads the current user's recent customer-service conversations from the local contacts table and
 * returns them through an ICallBack. doTask reads the user's current scene type from
 * AdvertiseSetting, queries NewlyContactsHelper for that user and scene, and copies the rows into
 * list. success() and fail() then hand list to the callback.
 */
package com.jh.customerservice.task;

import android.content.Context;

import com.jh.app.util.BaseActivity;
import com.jh.app.util.BaseActivityTask;
import com.jh.common.bean.ContextDTO;
import com.jh.contact.domain.NewlyContactsDto;
import com.jh.contact.model.db.NewlyContactsHelper;
import com.jh.contact.util.AdvertiseSetting;
import com.jh.customerservice.callback.ICallBack;
import com.jh.exception.JHException;

import java.util.ArrayList;
import java.util.List;

/**
 *@description 获取客服消息列表
 */

public class GetCSMsgListTask extends BaseActivityTask {

	//返回结果
	private ICallBack<List<NewlyContactsDto>> backResult;
	//用于结果汇总的list
    private List<NewlyContactsDto> list;
    private Context mContext;
    /**
     * 登录ID
     */
    private int userCode;

	public GetCSMsgListTask(Context context, int userCode, ICallBack<List<NewlyContactsDto>> mCallBack) {
		// The context is cast to BaseActivity, so callers must pass an activity of that type or
		// construction throws ClassCastException.
		super((BaseActivity) context, null);
		this.mContext = context;
		this.userCode = userCode;
		this.backResult = mCallBack;
	}

	@Override
	public void doTask() throws JHException {
		try {
			// Created before the query, so fail() receives an empty list rather than null when the
			// query throws.
			list = new ArrayList<NewlyContactsDto>();
			//获取当前交谈模式类型
			String sceneType = AdvertiseSetting.getInstance().getUserSceneType(ContextDTO.getCurrentUserId());
			List<NewlyContactsDto> mList = NewlyContactsHelper.getInstance().query(ContextDTO.getCurrentUserId(), sceneType, 0);
    	    list.addAll(mList);
	    } catch (Exception e) {
			e.printStackTrace();
			throw new JHException();
	    }
	}

	@Override
	public void fail(String errorMessage) {
		super.fail(errorMessage);
		if(backResult != null) {
			backResult.fail(list);
		}
	}

	@Override
	public void success() {
		if(backResult != null) {
			backResult.success(list);
		}
	}

}
