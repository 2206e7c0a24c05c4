package com.jh.turnviewinterface;

import android.content.Context;

public interface IGetTurnViewData {

	/**
	 * Holds the interface's simple name as a string constant.
	 */
	public final static String InterfaceName = "IGetTurnViewData";
	
	/**
	 * 初始化PageButton
	 */
	void initTurnView(Context mContext,int switchInterval , String code, boolean infinite);
	
	/**
	 * 获取TurnView：ITurnViewPager 接口
	 */
	ITurnViewPager getTurnViewPager(String code);
	
	/**
	 * 获取TurnViewPic：ITurnViewPic 接口
	 */
	ITurnViewPic getTurnViewPic();
}
