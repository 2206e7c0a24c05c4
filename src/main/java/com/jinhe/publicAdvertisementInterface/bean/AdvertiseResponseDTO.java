/*
 * Ad response data; ADId and IsPublicAd can only be set here, while the content, image and link
 * can be both read and set.
 */
package com.jinhe.publicAdvertisementInterface.bean;

/**
 * An ad: its id, text, image and link.
 */
public class AdvertiseResponseDTO {
	private String ADId;
	private String Content;
	private String ImageUrl;
	private String URL;
	/**
	 * A new response starts with IsPublicAd false.
	 */
	private boolean IsPublicAd;

	public void setADId(String aDId) {
		ADId = aDId;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	public String getURL() {
		return URL;
	}

	public void setURL(String uRL) {
		URL = uRL;
	}

	public void setIsPublicAd(boolean isPublicAd) {
		IsPublicAd = isPublicAd;
	}
}
