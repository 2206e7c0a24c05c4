package com.jh.turnviewinterface;

import com.jh.turnviewinterface.domain.TurnViewsDTO;

import java.util.List;

/**
 * 整个TurnView：包含轮播、按钮、导航小点
 */
public interface ITurnViewPager {
	
	/**
	 * 获得当前TurnView中加载的Hot数据
	 */
	List<TurnViewsDTO> getHots();
	
	/**
	 * 设置ViewPage滚动位置
	 */
	void setCurrentItem(int position);
	
	/**
	 * 获取ViewPage当前滚动位置
	 */
	int getCurrentItem();
	
}
