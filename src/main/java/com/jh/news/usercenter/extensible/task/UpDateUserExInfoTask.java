/*
 * Posts the update request as JSON to the UpdateUserExInfo endpoint under the NewsAddress base and
 * parses the reply. doTask stores the parsed reply, which success then passes to the IAddResult
 * callback; fail passes the error text instead.
 */
package com.jh.news.usercenter.extensible.task;

import android.app.Activity;

import com.jh.app.util.BaseActivityTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.news.favor.controller.IAddResult;
import com.jh.news.usercenter.extensible.dto.UpDateUserExInfoReqDTO;
import com.jh.news.usercenter.extensible.dto.UpDateUserExInfoResDTO;
import com.jh.util.GsonUtil;

/**
 * 向服务器提交修改的用户扩展信息
 */
public class UpDateUserExInfoTask extends BaseActivityTask {
	private IAddResult callBack;
	private UpDateUserExInfoReqDTO reqDTO;
	private UpDateUserExInfoResDTO resDTO;

	public UpDateUserExInfoTask(IAddResult callBack, UpDateUserExInfoReqDTO reqDTO, Activity activity) {
		super(activity, null);
		this.callBack = callBack;
		this.reqDTO = reqDTO;
	}

	@Override
	public void doTask() throws JHException {
		resDTO = GsonUtil.parseMessage(ContextDTO.getWebClient().request(AddressConfig.getInstance()
				.getAddress("NewsAddress") + "UpdateUserExInfo",
				GsonUtil.format(reqDTO)), UpDateUserExInfoResDTO.class);
	}

	@Override
	public void success() {
		// The whole reply object is delivered, so a reply whose IsSuccess is false still arrives
		// through success and the callback must check it.
		callBack.success(resDTO);
	}

	@Override
	public void fail(String errorMessage) {
		callBack.fail(errorMessage);
	}
}
