/*
 * Requests carousel ads as a background task. doTask posts AppId, Count and PageIndex as JSON to
 * the NewsAddress base address plus GetTurnADs and parses the reply into an ad list. success saves
 * that list through ADsArrangementManager before calling back. fail only calls back, so previously
 * saved ads stay as they were.
 */
package com.jh.news.v4.ads;

import com.google.gson.JsonObject;
import com.jh.app.util.BaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.util.GsonUtil;
import com.jinhe.publicAdvertisementInterface.bean.AdvertiseResponseDTO;

import java.util.List;

/**
 * 向服务器请求轮播广告, 取回的广告交给ADsArrangementManager
 */
public class LoadADsTask extends BaseTask {
	private int count;
	private int pageIndex;
	private ITurnADsLoad turnADsLoad;
	/**
	 * Filled by doTask and read by success, so it carries the parsed reply between the two steps.
	 */
	private List<AdvertiseResponseDTO> ads;

	/**
	 * @param count 请求的广告条数
	 * @param pageIndex 第几页, 从1开始
	 */
	public LoadADsTask(int count, int pageIndex) {
		this.count = count;
		this.pageIndex = pageIndex;
	}

	public void setTurnADsLoad(ITurnADsLoad turnADsLoad) {
		this.turnADsLoad = turnADsLoad;
	}

	@Override
	public void doTask() throws JHException {
		JsonObject req = new JsonObject();
		req.addProperty("AppId", AppSystem.getInstance().getAppId());
		req.addProperty("Count", count);
		req.addProperty("PageIndex", pageIndex);
		ads = GsonUtil.parseList(ContextDTO.getWebClient().request(AddressConfig.getInstance()
				.getAddress("NewsAddress") + "GetTurnADs", req.toString()),
				AdvertiseResponseDTO.class);
	}

	@Override
	public void success() {
		ADsArrangementManager.getInstance().setPartTurnADs(ads);
		// The listener is optional; without one the ads are still saved.
		if (turnADsLoad != null) {
			turnADsLoad.LoadADsSuccess();
		}
	}

	@Override
	public void fail(String errorMessage) {
		if (turnADsLoad != null) {
			turnADsLoad.LoadADsFailed();
		}
	}
}
