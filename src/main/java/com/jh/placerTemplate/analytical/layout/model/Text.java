/*
 * Text config; TextView applies textSize in sp and skips an empty textColor.
 */
package com.jh.placerTemplate.analytical.layout.model;

/**
 * 文字
 */
public class Text extends Widget {
	public String text;
	public String textColor;
	public int textSize;
}
