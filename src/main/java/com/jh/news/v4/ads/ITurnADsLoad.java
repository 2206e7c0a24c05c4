/*
 * Lets LoadADsTask report whether fetching carousel ads succeeded or failed.
 */
package com.jh.news.v4.ads;

/**
 * 轮播广告加载结果的回调
 */
public interface ITurnADsLoad {

	void LoadADsSuccess();

	void LoadADsFailed();
}
