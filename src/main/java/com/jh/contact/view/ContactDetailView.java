/*
 * Helper for chat news messages that loads an article's JSON and pulls out two fields by
 * caller-given keys.
 */
package com.jh.contact.view;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jh.common.bean.ContextDTO;
import com.jh.util.GsonUtil;

/**
 * 聊天界面的资讯消息
 */
public class ContactDetailView {

	/**
	 * Fetches the news article's JSON from its URL (the URL's query is the request) and
	 * returns its title and summary, "" for a missing key.
	 */
	public static String[] getNewsTitleSummary(String url, String titleKey, String contentKey) throws Exception {
		JsonObject news = GsonUtil.parseMessage(ContextDTO.getWebClient().request(url, null), JsonObject.class);
		JsonElement title = news.get(titleKey);
		JsonElement content = news.get(contentKey);
		// Only a missing key becomes ""; a present value is converted by getAsString, so a number
		// such as 3 comes back as "3".
		return new String[] { title == null ? "" : title.getAsString(), content == null ? "" : content.getAsString() };
	}
}
