package com.jh.placerTemplate.analytical.layout.model;

/**
 * 页，显示子组件
 */
public class Page extends Widget {
}
