/*
 * Scroll config; a colums value below 1 is treated as one child per screen.
 */
package com.jh.placerTemplate.analytical.layout.model;

/**
 * 横向滚动的一行子组件
 */
public class Scroll extends Widget {
	public int colums;
	public boolean divider;
	public String dividerColor;
}
