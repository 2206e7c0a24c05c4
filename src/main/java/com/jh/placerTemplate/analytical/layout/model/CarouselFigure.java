package com.jh.placerTemplate.analytical.layout.model;

/**
 * 轮播图
 */
public class CarouselFigure extends Widget {
}
