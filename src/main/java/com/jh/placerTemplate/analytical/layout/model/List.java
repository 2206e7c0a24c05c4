package com.jh.placerTemplate.analytical.layout.model;

/**
 * 列表，内容由WidgetControler.setListViewContent放入
 */
public class List extends Widget {
}
