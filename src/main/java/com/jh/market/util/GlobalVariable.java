package com.jh.market.util;

import com.jh.contact.friend.model.UserBasicDTO;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 全局变量
 */
public class GlobalVariable {
	/**
	 * 好友列表; saved to the database from another thread while it may change.
	 */
	public static List<UserBasicDTO> friendsList = new CopyOnWriteArrayList<UserBasicDTO>();
}
