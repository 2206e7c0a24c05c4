/*
 * Holds one carousel entry that may describe either a news item or an ad, as plain fields with
 * getters and setters. Some accessors do more than return a field. getAdvertiseDTO copies the ad
 * fields into a new AdvertiseResponseDTO. The photo getters turn relative image paths into
 * absolute ones by adding TurnViewConstants.URL_BASE_NEWS in front. The two FromJson getters parse
 * the JSON-string fields AuthorityGroup and Gold into typed lists.
 */
package com.jh.news.turnview.dto;

import android.text.TextUtils;

import com.jh.turnviewinterface.constants.TurnViewConstants;
import com.jh.turnviewinterface.domain.GoldLimitGroupItem;
import com.jh.turnviewinterface.domain.JurisdictionLimitGroupItem;
import com.jh.util.GsonUtil;
import com.jinhe.publicAdvertisementInterface.bean.AdvertiseResponseDTO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 
 * 滚动视图实体
 * 
 */
public class TurnViewsBizDTO {

    /**
     * Starts as null, so an entry that never receives a contributor returns null from
     * getContributorId.
     */
    private String ContributorId = null;
    
    /**
     * The field is public, so it can be changed directly as well as through setNewsState.
     */
    public int NewsState;

    /**
     * 轮播图的Url地址
     */
    private String URL;

    /**
     * 获取或设置URL
     */
    public String getURL() {
        return URL;
    }

    public void setURL(String uRL) {
        URL = uRL;
    }

    /**
     * 轮播图的图片地址
     */
    private String ImageUrl;


    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.ImageUrl = imageUrl;
    }


    /**
     * Ad text that getAdvertiseDTO copies into the ad object.
     */
    private String Content ;


    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        this.Content = content;
    }

    /**
     * Identifies the ad, and getAdvertiseDTO copies it as the ad's id.
     */
    private String ADId ;


    public String getADId() {
        return ADId;
    }

    public void setADId(String ADId) {
        this.ADId = ADId;
    }


    /**
     * 资讯的URL
     */
    private String NewsUrl;


    public String getNewsUrl() {
        return NewsUrl;
    }

    public void setNewsUrl(String newsUrl) {
        this.NewsUrl = newsUrl;
    }


    /**
     * 返回一个广告类型
     * @return
     */
    public AdvertiseResponseDTO getAdvertiseDTO (){
        // Builds a new object on every call and copies only ADId, Content, ImageUrl, URL and
        // IsPublicAd. News fields such as NewsTitle or NewsUrl are not carried over, and changing
        // the result does not change this entry.
        AdvertiseResponseDTO ad = new AdvertiseResponseDTO();
        ad.setADId(ADId);
        ad.setContent(Content);
        ad.setImageUrl(ImageUrl);
        ad.setURL(URL);
        ad.setIsPublicAd(IsPublicAd);
        return ad;
    }

    public String getNewsImageUrl() {
        // A value that starts with "http" (which also covers "https") is returned as it is, a
        // relative value such as "img/a.jpg" becomes URL_BASE_NEWS + "img/a.jpg", and null gives
        // null. Unlike getHotSpotPhoto, the literal text "null" is not filtered out here and gets
        // the prefix.
        if (null != HotSpotPhoto && !HotSpotPhoto.startsWith("http")) {
            return TurnViewConstants.URL_BASE_NEWS + HotSpotPhoto;
        } else if (null != HotSpotPhoto && HotSpotPhoto.startsWith("http")) {
            return HotSpotPhoto;
        } else {
            return null;
        }
    }

    private int PublishMethod;

    public int getPublishMethod() {
        return PublishMethod;
    }

    public void setPublishMethod(int publishMethod) {
        PublishMethod = publishMethod;
    }

    /**
     * 资讯主键
     */
    private String NewsId;

    public String getNewsId() {
        return NewsId;
    }

    public void setNewsId(String newsId) {
        this.NewsId = newsId;
    }

    /**
     * 资讯标题
     */
    private String NewsTitle;

    /**
     * 获取或设置NewsTitle
     */
    public String getNewsTitle() {
        return NewsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        NewsTitle = newsTitle;
    }



    /**
     * The raw value is stored as given, and getHotSpotPhoto and getNewsImageUrl add the base
     * prefix only when the value is read.
     */
    private String HotSpotPhoto;


    /**
     * 文章图地址，将相对路径转换为绝对路径
     *
     * @return the hotSpotPhoto
     */
    public String getHotSpotPhoto() {
        // The text "null" in any letter case is treated like a missing value and returns null. Any
        // other relative path gets the base prefix, and absolute "http" values are returned
        // unchanged.
        if (null != HotSpotPhoto && !HotSpotPhoto.startsWith("http")&&!HotSpotPhoto.equalsIgnoreCase("null")) {
            return TurnViewConstants.URL_BASE_NEWS + HotSpotPhoto;
        } else if (null != HotSpotPhoto && HotSpotPhoto.startsWith("http")&&!HotSpotPhoto.equalsIgnoreCase("null")) {
            return HotSpotPhoto;
        } else {
            return null;
        }
    }

    /**
     * 获取广告文章图地址，将相对路径转换为绝对路径
     *
     * @return the ad photo
     */
    public String getADPhoto() {
        // Applies the same rules to ImageUrl. getImageUrl still returns the stored value without
        // the prefix.
        if (null != ImageUrl && !ImageUrl.startsWith("http")&&!ImageUrl.equalsIgnoreCase("null")) {
            return TurnViewConstants.URL_BASE_NEWS + ImageUrl;
        } else if (null != ImageUrl && ImageUrl.startsWith("http")&&!ImageUrl.equalsIgnoreCase("null")) {
            return ImageUrl;
        } else {
            return null;
        }
    }


    /**
     * 文章图
     *
     * @param hotSpotPhoto the hotSpotPhoto to set
     */
    public void setHotSpotPhoto(String hotSpotPhoto) {
        this.HotSpotPhoto = hotSpotPhoto;
    }

    /**
     * Copied into the ad object by getAdvertiseDTO.
     */
    private boolean IsPublicAd ;

    public boolean isIsPublicAd() {
        return IsPublicAd;
    }

    public void setIsPublicAd(boolean isPublicAd) {
        IsPublicAd = isPublicAd;
    }

    /**
     * 权限组
     */
    private String AuthorityGroup;

    /**
     * 金币组
     */
    private String Gold;


    public List<JurisdictionLimitGroupItem> getAuthorityGroupFromJson() {
        // A null or empty string gives a new empty list, so callers can iterate the result without
        // a null check in that case. Any other value is parsed by GsonUtil.parseList.
        return TextUtils.isEmpty(AuthorityGroup) ? new ArrayList<>()
                : GsonUtil.parseList(AuthorityGroup,JurisdictionLimitGroupItem.class);
    }


    public List<GoldLimitGroupItem> getGoldGroupFromJson() {
        // Same rule as getAuthorityGroupFromJson, applied to the Gold JSON string.
        return TextUtils.isEmpty(Gold) ? new ArrayList<>()
                : GsonUtil.parseList(Gold, GoldLimitGroupItem.class);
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
        ContributorId = contributorId;
    }

    public int getNewsState() {
        return NewsState;
    }

    public void setNewsState(int newsState) {
        NewsState = newsState;
    }
    
    /**
     * Stored and returned as given, with no base-path conversion, unlike the photo getters.
     */
    private String DetailUrl;
    private String ShareUrl;
    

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
    
    
    /**
     * 发布日期
     */
    private Date PublishTime;

    /**
     * Returns the stored Date object itself, so changes the caller makes to it also change this
     * entry.
     */
    public Date getPublishTime() {
        return PublishTime;
    }

    public void setPublishTime(Date publishTime) {
        this.PublishTime = publishTime;
    }
}
