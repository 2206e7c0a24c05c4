package com.jh.turnviewinterface;

import com.jh.templateinterface.model.CarouselFigureDto;

/**
 * 轮播点击事件的监听器
 */
@Deprecated
public interface TurnImageOnClickListener {
	/**
	 * 轮播图片点击的时候
	 * @param carouselFigureDto 对应轮播图片的实体
	 */
	public void clickTurnView(CarouselFigureDto carouselFigureDto);
	
}
