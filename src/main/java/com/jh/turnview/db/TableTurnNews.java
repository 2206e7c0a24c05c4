/*
 * Table and column names for the carousel cache, used by TurnNewsDBHelper to build its schema, its
 * query and its inserted rows.
 */
package com.jh.turnview.db;

public class TableTurnNews {
	public static final String tableName = "table_turn_news";
	
	public static final String partId = "partId";// String
	public static final String bizJsonStr = "bizJsonStr"; // String
	public static final String bizType = "bizType"; // int
	public static final String ImageUrl = "imageUrl"; // String
	public static final String linkUrl = "linkUrl"; // String
	public static final String title = "title"; // String
	public static final String turnViewType = "turnViewType";// int

}
