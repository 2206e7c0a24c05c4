/*
 * Grid config; SonGridView takes its column count and cell width from colums, and row.
 */
package com.jh.placerTemplate.analytical.layout.model;

/**
 * 宫格，子组件都是Image
 */
public class Grid extends Widget {
	public int colums;
	public int row;
	public String dividerColor;
	public String backgroundImage;
	public String backgroundUrl;
	public boolean divider;
}
