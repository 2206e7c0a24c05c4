/*
 * Config model of one layout container that LinearLayout$ turns into a LinearLayout.
 */
package com.jh.placerTemplate.analytical.layout.model;

import java.util.ArrayList;

/**
 * 布局配置中的容器，elements中是组件(Widget)或嵌套的容器(Container)
 */
public class Container {
	/**
	 * Only the exact text MATCH_PARENT widens the container; any other value wraps content.
	 */
	public String width = "WRAP_CONTENT";
	public String position = "";
	public String orientation;
	public int weight;
	public String backgroundColor;
	public int paddingBottom;
	public int paddingLeft;
	public int paddingRight;
	public int paddingTop;
	public int marginBottom;
	public int marginLeft;
	public int marginRight;
	public int marginTop;
	public ArrayList<Object> elements = new ArrayList<Object>();
}
