package com.jh.turnviewinterface;

import com.jh.turnviewinterface.domain.TurnViewsDTO;

import java.util.List;

/**
 * 轮播图片：存储、位置、广告等
 */
public interface ITurnViewPic {
	
	void clear();
	
	/**
	 * 设置服务器加载的数据：Hots界面
	 */
	void setHots(List<TurnViewsDTO> hots, String partId, int posType);
	
	/**
	 * Returns the pager registered under the given part id.
	 */
	ITurnViewPager getTurnViewPager(String partId);
	
	/**
	 * 是否加载广告
	 */
	boolean getFirstLoadAD();
	
	/**
	 * 设置是否加载广告
	 */
	void setFirstLoadAD(boolean isFirstLoadAD);

	
}
