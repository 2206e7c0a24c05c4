/*
 * Holds one process-wide IGetTitle in a lazily created singleton. Callers register it with
 * setTitleInterface and read it back with getTitleInterface, which returns null until something is
 * set.
 */
package com.jh.customerservice.util;

import com.jh.customerservice.interfaces.IGetTitle;

/**
 * @description  获取标题接口
 *
 */

public class TitleManager {

	public static TitleManager instance;
	private IGetTitle mGetTitle;
	
	public static TitleManager getInstance(){
		if(instance == null){
			synchronized(TitleManager.class){
				if(instance == null){
					instance = new TitleManager();
				}
			}
		}
		return instance;
	}
	
	public void setTitleInterface(IGetTitle itmp){
		mGetTitle = itmp;
	}
	
	public IGetTitle getTitleInterface(){
		return mGetTitle;
	}
}
