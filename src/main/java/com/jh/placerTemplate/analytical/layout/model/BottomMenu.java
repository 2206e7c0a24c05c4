/*
 * Bottom menu config; NewsMainMenuView turns height, in dp, into its minimum height.
 */
package com.jh.placerTemplate.analytical.layout.model;

/**
 * 底部菜单，子组件的id是菜单项id
 */
public class BottomMenu extends Widget {
	public int width;
	public int height;
}
