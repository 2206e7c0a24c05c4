/*
 * Base config fields shared by every widget; LinearLayout$ applies padding, margins and weight,
 * and CarouselFigureView uses proportion as height over width.
 */
package com.jh.placerTemplate.analytical.layout.model;

import java.util.ArrayList;

/**
 * 布局配置中的组件，子组件放在elements中
 */
public abstract class Widget {
	public String id;
	public int weight;
	public float proportion;
	public int paddingBottom;
	public int paddingLeft;
	public int paddingRight;
	public int paddingTop;
	public int marginBottom;
	public int marginLeft;
	public int marginRight;
	public int marginTop;
	public ArrayList<Widget> elements = new ArrayList<Widget>();
}
