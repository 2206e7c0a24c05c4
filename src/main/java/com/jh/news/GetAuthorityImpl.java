/*
 * Answers the menu permission query with false for every item, ignoring both item and flag.
 */
package com.jh.news;

import com.jh.newsinterface.interfaces.IGetAuthority;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;

/**
 * 栏目组件(NewsColumn)的菜单权限检查。菜单配置中没有权限限制，所以每个菜单项都放行(返回false，点击照常处理)。
 */
public class GetAuthorityImpl implements IGetAuthority {

	@Override
	public boolean getAuthority(JHMenuItem item, boolean flag) {
		return false;
	}
}
