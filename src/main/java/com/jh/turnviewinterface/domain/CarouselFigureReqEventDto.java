/*
 * Request settings for a carousel: part count, whether to refresh, position type and business id.
 */
package com.jh.turnviewinterface.domain;

/**
 * A carousel request: position type 0 is the fixed home carousel, any other type names its part by
 * posBizId. partNum sizes the ad request, which asks for twice as many ads.
 */
public class CarouselFigureReqEventDto {
	private int partNum;
	/**
	 * When true, TurnViewPager.initData skips its cache and asks the server.
	 */
	private boolean refresh;
	private int posType;
	/**
	 * Not used when posType is 0, because initData then uses its fixed part id.
	 */
	private String posBizId;

	public int getPartNum() {
		return partNum;
	}

	public void setPartNum(int partNum) {
		this.partNum = partNum;
	}

	public boolean isRefresh() {
		return refresh;
	}

	public void setRefresh(boolean refresh) {
		this.refresh = refresh;
	}

	public int getPosType() {
		return posType;
	}

	public void setPosType(int posType) {
		this.posType = posType;
	}

	public String getPosBizId() {
		return posBizId;
	}

	public void setPosBizId(String posBizId) {
		this.posBizId = posBizId;
	}
}
