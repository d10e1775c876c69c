/*
 * Bean for one praise or comment entry: eight strings naming the entry, its author, time, text and
 * the travel note it relates to, with plain getters and setters.
 */
package com.lanlalor.birdrv.bean;

/**
 * A praise or a comment on one of my travel footprints.
 */
public class PraiseComment {
	private String id;
	private String userId;
	private String headPic;
	private String nickName;
	private String commentTime;
	/**
	 * Null until set, for example on an entry with no text; nothing here substitutes a default.
	 */
	private String commentText;
	/**
	 * travelsId and optionName are set independently and never checked against each other, so they
	 * stay in step only if the caller sets both.
	 */
	private String travelsId;
	private String optionName;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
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

	public String getCommentTime() {
		return commentTime;
	}

	public void setCommentTime(String commentTime) {
		this.commentTime = commentTime;
	}

	public String getCommentText() {
		return commentText;
	}

	public void setCommentText(String commentText) {
		this.commentText = commentText;
	}

	public String getTravelsId() {
		return travelsId;
	}

	public void setTravelsId(String travelsId) {
		this.travelsId = travelsId;
	}

	public String getOptionName() {
		return optionName;
	}

	public void setOptionName(String optionName) {
		this.optionName = optionName;
	}

}
