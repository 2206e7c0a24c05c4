/*
 * Carousel item data, usable wherever a CarouselFigureDto is expected.
 */
package com.jh.turnviewinterface.domain;

import com.jh.templateinterface.model.CarouselFigureDto;

/**
 * A carousel item: its image, link and title, and the business object behind it. Ads merged into
 * a carousel have IsAD set.
 */
public class TurnViewsDTO extends CarouselFigureDto {
	/**
	 * Only set here, through setPartId; there is no getter.
	 */
	private String PartId;
	/**
	 * BizJsonStr holds the business data as text, while BizObject has only a getter here.
	 */
	private String BizJsonStr;
	private Object BizObject;
	/**
	 * BizType and TurnViewType are ints and read 0 on a new item.
	 */
	private int BizType;
	private String ImageUrl;
	private String LinkUrl;
	/**
	 * ViewPagerAdapter shows this as the page title.
	 */
	private String Title;
	private int TurnViewType;
	/**
	 * ADsArrangementManager.arrange drops items with this set before it places ads, and
	 * TurnViewPager keeps the cached ones so they can be placed again.
	 */
	private boolean IsAD;

	public void setPartId(String partId) {
		PartId = partId;
	}

	public String getBizJsonStr() {
		return BizJsonStr;
	}

	public void setBizJsonStr(String bizJsonStr) {
		BizJsonStr = bizJsonStr;
	}

	public Object getBizObject() {
		return BizObject;
	}

	public int getBizType() {
		return BizType;
	}

	public void setBizType(int bizType) {
		BizType = bizType;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	public String getLinkUrl() {
		return LinkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		LinkUrl = linkUrl;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public int getTurnViewType() {
		return TurnViewType;
	}

	public void setTurnViewType(int turnViewType) {
		TurnViewType = turnViewType;
	}

	public boolean getIsAD() {
		return IsAD;
	}

	public void setIsAD(boolean isAD) {
		IsAD = isAD;
	}
}
