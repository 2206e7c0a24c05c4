/*
 * Interface registered under the name in InterfaceName, through which callers initialize carousel
 * data and obtain the pager and picture store.
 */
package com.jh.turnviewinterface;

import android.content.Context;

public interface IGetTurnViewData {

	public final static String InterfaceName = "IGetTurnViewData";
	
	/**
	 * 初始化PageButton
	 */
	void initTurnView(Context mContext, int posType, String posBizId, boolean isRefresh);
	
	/**
	 * 获取TurnView：ITurnViewPager 接口
	 */
	ITurnViewPager getTurnViewPager(String partId);
	
	/**
	 * 获取TurnViewPic：ITurnViewPic 接口
	 */
	ITurnViewPic getTurnViewPic();
}
