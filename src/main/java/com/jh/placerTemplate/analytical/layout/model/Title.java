package com.jh.placerTemplate.analytical.layout.model;

/**
 * 标题栏右侧，显示子组件(配置类型title_right)
 */
public class Title extends Widget {
}
