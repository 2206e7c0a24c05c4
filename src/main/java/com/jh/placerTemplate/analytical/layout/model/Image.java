/*
 * Icon config; ImageView paints borderColor behind the padding and backgroundColor on the content.
 */
package com.jh.placerTemplate.analytical.layout.model;

/**
 * 图标，id是菜单项id
 */
public class Image extends Widget {
	public String position;
	public String backgroundColor;
	public String borderColor;
}
