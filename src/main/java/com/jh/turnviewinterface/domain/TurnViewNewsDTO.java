/*
 * Holds one news-style carousel entry: ad fields, news fields, URLs and publish data.
 * getAdvertiseDTO copies the ad subset into a new AdvertiseResponseDTO. The photo getters resolve
 * relative image paths against TurnViewConstants.URL_BASE_NEWS. AuthorityGroup and Gold are kept
 * as raw JSON text and parsed into item lists only when their FromJson methods are called.
 */
package com.jh.turnviewinterface.domain;

import android.text.TextUtils;

import com.jh.turnviewinterface.constants.TurnViewConstants;
import com.jh.util.GsonUtil;
import com.jinhe.publicAdvertisementInterface.bean.AdvertiseResponseDTO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 新闻版轮播NewDTO
 */
@Deprecated
public class TurnViewNewsDTO {

	/**
	 * 图片地址
	 */
	private String URL;
	/**
	 * 图片URL
	 */
	private String ImageUrl;
	/**
	 * 内容
	 */
	private String Content;

	/** 投稿人id */
	private String ContributorId = null;

	/**
	 * 广告id
	 */
	private String ADId;
	/**
	 * 文章url
	 */
	private String NewsUrl;

	private String NewsId; // 新闻ID

	private String NewsTitle; // 新闻标题

	private String HotSpotPhoto; // 图片URL

	private boolean IsPublicAd;// 是否是公共广告

	/**
	 * Raw JSON text; getAuthorityGroupFromJson turns it into a JurisdictionLimitGroupItem list.
	 */
	private String AuthorityGroup; // 权限组
	
	/**
	 * Raw JSON text; getGoldGroupFromJson turns it into a GoldLimitGroupItem list.
	 */
	private String Gold; // 金币

	/**
	 * 发布方式
	 */
	private int PublishMethod;

	// 文章状态
	public int NewsState;

	private String DetailUrl; // 详情URL
	private String ShareUrl; // 分享URL

	private Date PublishTime; // 发布时间

	public String getURL() {
		return URL;
	}

	public void setURL(String uRL) {
		URL = uRL;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public String getADId() {
		return ADId;
	}

	public void setADId(String aDId) {
		ADId = aDId;
	}

	public String getNewsUrl() {
		return NewsUrl;
	}

	public void setNewsUrl(String newsUrl) {
		NewsUrl = newsUrl;
	}

	/**
	 * Builds a new AdvertiseResponseDTO on every call, carrying only ADId, Content, ImageUrl, URL
	 * and IsPublicAd; the news fields are not copied.
	 */
	public AdvertiseResponseDTO getAdvertiseDTO() {
		AdvertiseResponseDTO advertise = new AdvertiseResponseDTO();
		advertise.setADId(ADId);
		advertise.setContent(Content);
		advertise.setImageUrl(ImageUrl);
		advertise.setURL(URL);
		advertise.setIsPublicAd(IsPublicAd);
		return advertise;
	}

	/**
	 * 用于头条上轮播图片url
	 * 
	 * @return
	 */
	public String getNewsImageUrl() {
		// The "http" prefix test also matches "https". A relative value such as "img/a.jpg"
		// becomes URL_BASE_NEWS + "img/a.jpg". Unlike getHotSpotPhoto, the literal text "null" is
		// not filtered here.
		if (HotSpotPhoto != null && !HotSpotPhoto.startsWith("http")) {
			return TurnViewConstants.URL_BASE_NEWS + HotSpotPhoto;
		} else if (HotSpotPhoto != null && HotSpotPhoto.startsWith("http")) {
			return HotSpotPhoto;
		} else {
			return null;
		}
	}

	public int getPublishMethod() {
		return PublishMethod;
	}

	public void setPublishMethod(int publishMethod) {
		PublishMethod = publishMethod;
	}

	public String getNewsId() {
		return NewsId;
	}

	public void setNewsId(String newsId) {
		NewsId = newsId;
	}

	public String getNewsTitle() {
		return NewsTitle;
	}

	public void setNewsTitle(String newsTitle) {
		NewsTitle = newsTitle;
	}

	public String getHotSpotPhoto() {
		// Returns a resolved URL rather than the stored field, so this getter can differ from the
		// value given to setHotSpotPhoto. The text "null" in any letter case, or a null field,
		// yields null.
		if (HotSpotPhoto != null && !HotSpotPhoto.startsWith("http") && !HotSpotPhoto.equalsIgnoreCase("null")) {
			return TurnViewConstants.URL_BASE_NEWS + HotSpotPhoto;
		} else if (HotSpotPhoto != null && HotSpotPhoto.startsWith("http") && !HotSpotPhoto.equalsIgnoreCase("null")) {
			return HotSpotPhoto;
		} else {
			return null;
		}
	}

	public String getADPhoto() {
		// Same resolution rule as getHotSpotPhoto, applied to ImageUrl; getImageUrl still returns
		// the raw value.
		if (ImageUrl != null && !ImageUrl.startsWith("http") && !ImageUrl.equalsIgnoreCase("null")) {
			return TurnViewConstants.URL_BASE_NEWS + ImageUrl;
		} else if (ImageUrl != null && ImageUrl.startsWith("http") && !ImageUrl.equalsIgnoreCase("null")) {
			return ImageUrl;
		} else {
			return null;
		}
	}

	public void setHotSpotPhoto(String hotSpotPhoto) {
		HotSpotPhoto = hotSpotPhoto;
	}

	public boolean isIsPublicAd() {
		return IsPublicAd;
	}

	public void setIsPublicAd(boolean isPublicAd) {
		IsPublicAd = isPublicAd;
	}

	public List<JurisdictionLimitGroupItem> getAuthorityGroupFromJson() {
		// Null or empty text gives a new empty list rather than null, so callers can iterate
		// without a null check.
		if (TextUtils.isEmpty(AuthorityGroup)) {
			return new ArrayList<JurisdictionLimitGroupItem>();
		} else {
			return GsonUtil.parseList(AuthorityGroup, JurisdictionLimitGroupItem.class);
		}
	}

	public List<GoldLimitGroupItem> getGoldGroupFromJson() {
		// Same rule as getAuthorityGroupFromJson: null or empty Gold text yields an empty list.
		if (TextUtils.isEmpty(Gold)) {
			return new ArrayList<GoldLimitGroupItem>();
		} else {
			return GsonUtil.parseList(Gold, GoldLimitGroupItem.class);
		}
	}

	public String getAuthorityGroup() {
		return AuthorityGroup;
	}

	public void setAuthorityGroup(String authorityGroup) {
		AuthorityGroup = authorityGroup;
	}

	public String getGold() {
		return Gold;
	}

	public void setGold(String gold) {
		Gold = gold;
	}

	public String getContributorId() {
		return ContributorId;
	}

	public void setContributorId(String contributorId) {
		this.ContributorId = contributorId;
	}

	public int getNewsState() {
		return NewsState;
	}

	public void setNewsState(int newsState) {
		this.NewsState = newsState;
	}

	public String getDetailUrl() {
		return DetailUrl;
	}

	public void setDetailUrl(String detailUrl) {
		DetailUrl = detailUrl;
	}

	public String getShareUrl() {
		return ShareUrl;
	}

	public void setShareUrl(String shareUrl) {
		ShareUrl = shareUrl;
	}

	public Date getPublishTime() {
		return PublishTime;
	}

	public void setPublishTime(Date publishTime) {
		PublishTime = publishTime;
	}

}
