/*
 * Bean for one banner: six string fields plus an optional TravelOption, each with a plain getter
 * and setter. Nothing here ties linkType, linkUrl and travel together, so a consumer decides which
 * of them to read.
 */
package com.lanlalor.birdrv.bean;

/**
 * Banner of the home page and feed; travel is set for app_user_travels_option banners.
 */
public class Banner {
	private String bannerId;
	private String bannerPic;
	private String bizName;
	private String bizNo;
	private String linkType;
	private String linkUrl;
	/**
	 * Stays null unless setTravel is called, so readers must check it before use.
	 */
	private TravelOption travel;

	public String getBannerId() {
		return bannerId;
	}

	public void setBannerId(String bannerId) {
		this.bannerId = bannerId;
	}

	public String getBannerPic() {
		return bannerPic;
	}

	public void setBannerPic(String bannerPic) {
		this.bannerPic = bannerPic;
	}

	public String getBizName() {
		return bizName;
	}

	public void setBizName(String bizName) {
		this.bizName = bizName;
	}

	public String getBizNo() {
		return bizNo;
	}

	public void setBizNo(String bizNo) {
		this.bizNo = bizNo;
	}

	public String getLinkType() {
		return linkType;
	}

	public void setLinkType(String linkType) {
		this.linkType = linkType;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public TravelOption getTravel() {
		return travel;
	}

	public void setTravel(TravelOption travel) {
		this.travel = travel;
	}

}
