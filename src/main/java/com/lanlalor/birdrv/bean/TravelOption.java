/*
 * Mutable bean for one travel note header: its id, name, author, creation time and place, counts,
 * author picture and nickname, a file path, praise and collect state and a boolean verified. All
 * accessors store and return values unchanged, with no parsing or checks.
 */
package com.lanlalor.birdrv.bean;

/**
 * Travel note header (option); verified marks a row picked for deletion.
 */
public class TravelOption {
	private String optionId;
	private String optionName;
	private String userId;
	private String createTime;
	/**
	 * Days and the three counts below are strings, so any arithmetic, such as adding one after a
	 * praise, needs parsing and writing back through the setter.
	 */
	private String travelsDays;
	private String footmarkCount;
	private String createAddress;
	private String praiseCount;
	private String commentCount;
	private String headPic;
	private String nickName;
	private String filePath;
	/**
	 * isPraise and isCollect are strings rather than booleans; their meaning depends on the text a
	 * reader compares them with.
	 */
	private String isPraise;
	private String isCollect;
	/**
	 * Kept apart from isCollect, and nothing here keeps the two in step.
	 */
	private String collectId;
	/**
	 * Defaults to false, so every new instance starts unpicked.
	 */
	private boolean verified;

	public String getOptionId() {
		return optionId;
	}

	public void setOptionId(String optionId) {
		this.optionId = optionId;
	}

	public String getOptionName() {
		return optionName;
	}

	public void setOptionName(String optionName) {
		this.optionName = optionName;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getTravelsDays() {
		return travelsDays;
	}

	public void setTravelsDays(String travelsDays) {
		this.travelsDays = travelsDays;
	}

	public String getFootmarkCount() {
		return footmarkCount;
	}

	public void setFootmarkCount(String footmarkCount) {
		this.footmarkCount = footmarkCount;
	}

	public String getCreateAddress() {
		return createAddress;
	}

	public void setCreateAddress(String createAddress) {
		this.createAddress = createAddress;
	}

	public String getPraiseCount() {
		return praiseCount;
	}

	public void setPraiseCount(String praiseCount) {
		this.praiseCount = praiseCount;
	}

	public String getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}

	public String getHeadPic() {
		return headPic;
	}

	public void setHeadPic(String headPic) {
		this.headPic = headPic;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getIsPraise() {
		return isPraise;
	}

	public void setIsPraise(String isPraise) {
		this.isPraise = isPraise;
	}

	public String getIsCollect() {
		return isCollect;
	}

	public void setIsCollect(String isCollect) {
		this.isCollect = isCollect;
	}

	public String getCollectId() {
		return collectId;
	}

	public void setCollectId(String collectId) {
		this.collectId = collectId;
	}

	public boolean getVerified() {
		return verified;
	}

	public void setVerified(boolean verified) {
		this.verified = verified;
	}

}
