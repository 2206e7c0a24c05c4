/*
 * Stores carousel ads as JSON through SharedPrefreshUtil and mixes them into carousel items.
 * setHotNews builds at most one ad item per news item, starting at the rotation index kept by the
 * turnview ADsArrangementManager. It then moves that index past the ads it used and passes the new
 * ad items to that manager's arrange. Rotating this way lets successive calls continue through the
 * ad list where the last call stopped.
 */
package com.jh.news.v4.ads;

import android.text.TextUtils;

import com.jh.turnview.util.SharedPrefreshUtil;
import com.jh.turnviewinterface.domain.TurnViewsDTO;
import com.jh.util.GsonUtil;
import com.jinhe.publicAdvertisementInterface.bean.AdvertiseResponseDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播广告: 保存服务器取回的广告, 并按各部件共用的广告顺序把广告排进轮播数据
 */
public class ADsArrangementManager {
	/**
	 * Created lazily on the first getInstance call and reused afterwards.
	 */
	private static ADsArrangementManager instance;

	public static ADsArrangementManager getInstance() {
		if (instance == null) {
			instance = new ADsArrangementManager();
		}
		return instance;
	}

	/**
	 * 已取回的轮播广告, 没有时为空列表
	 */
	public List<AdvertiseResponseDTO> getPartTurnADs() {
		// Empty text, meaning nothing saved yet, yields a fresh empty list rather than a parse.
		String json = SharedPrefreshUtil.getInstance().getTurnAD();
		return TextUtils.isEmpty(json) ? new ArrayList<AdvertiseResponseDTO>()
				: GsonUtil.parseList(json, AdvertiseResponseDTO.class);
	}

	public void setPartTurnADs(List<AdvertiseResponseDTO> ads) {
		SharedPrefreshUtil.getInstance().saveTurnAD(GsonUtil.format(ads));
	}

	/**
	 * 把广告排进hots(原有的广告先去掉): 每条资讯后一条, 从广告顺序的当前位置依次取, 同一条广告只排一次
	 */
	public void setHotNews(List<AdvertiseResponseDTO> ads, List<TurnViewsDTO> hots, String partId, int posType) {
		com.jh.turnview.controler.ADsArrangementManager order = com.jh.turnview.controler.ADsArrangementManager.getInstance();
		List<TurnViewsDTO> adHots = new ArrayList<TurnViewsDTO>();
		// This first call passes an empty ad list and runs before hots.size() is read for the
		// count below.
		order.arrange(hots, adHots);
		// Capping at ads.size() keeps one pass from repeating an ad: with 5 ads, 3 items and index
		// 4 the loop picks ads 4, 0 and 1.
		int count = Math.min(hots.size(), ads.size());
		for (int i = 0; i < count; i++) {
			AdvertiseResponseDTO ad = ads.get((order.getAdOrderIndex() + i) % ads.size());
			TurnViewsDTO hot = new TurnViewsDTO();
			hot.setIsAD(true);
			hot.setTitle(ad.getContent());
			hot.setImageUrl(ad.getImageUrl());
			hot.setLinkUrl(ad.getURL());
			hot.setBizJsonStr(GsonUtil.format(ad));
			adHots.add(hot);
		}
		if (count > 0) {
			// Skipped when there are no ads, which also avoids a modulo by zero; the example above
			// stores (4 + 3) % 5 = 2.
			order.setAdOrderIndex((order.getAdOrderIndex() + count) % ads.size());
		}
		order.arrange(hots, adHots);
	}
}
