package com.jh.customerservicecomponentinterface;

import android.app.Activity;
import android.content.Context;

import com.jh.customerservicecomponentinterface.model.ProductInfo;

/**
 * Entry points the customer service component offers for opening its screens.
 */
public interface ICSManager {

	/**
	 * Equals the interface's simple name.
	 */
	String InterfaceName = "ICSManager";
	/**
	 * 打开客服消息列表
	 */
	void startCSMessageActivity(Context context);
	
	/**
	 * 打开小客消息列表
	 */
	void startServiceMessageActivity(Context context);
	
	/**
	 * 打开客服场景列表
	 */
	void startCSSceneActivity(Context context);
	
	void startCustomerServiceListActivity(Context context);
	
	/**
	 * 获取聊天页面的Fragment
	 * @return 聊天页面的Fragment.
	 */
	ICSSceneFragment getCSSceneFragment();
	
	/**
	 * 打开一个聊天页面
	 * @param context 应用程序上下文.
	 * @param sceneType 场景ID.
	 * @param groupName tab标题.
	 */
	void startServiceActivity(Activity context, String sceneType, String groupName);
	
	/**
	 * 打开一个聊天页面固定tab界面
	 * @param context 应用程序上下文.
	 * @param sceneType 场景ID.
	 * @param groupName tab标题.
	 * @param isShowTitle 是否显示tab标题.
	 * @param productInfo 商品信息.
	 */
	void startServiceActivity(Activity context, String sceneType, String groupName, boolean isShowTitle, ProductInfo productInfo);

}
