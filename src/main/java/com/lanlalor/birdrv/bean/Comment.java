/*
 * Plain bean for one comment: id, text, time, author picture, nickname and author id, all strings
 * whose getters and setters store and return values unchanged.
 */
package com.lanlalor.birdrv.bean;

/**
 * Comment on a campsite, a limousine or a travel footprint.
 */
public class Comment {
	private String commentId;
	private String commentText;
	/**
	 * Time is kept as the text supplied; nothing here parses or formats it.
	 */
	private String commentTime;
	/**
	 * Picture reference stored as given, with no default when null.
	 */
	private String headPic;
	private String nickName;
	private String userId;

	public String getCommentId() {
		return commentId;
	}

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	public String getCommentText() {
		return commentText;
	}

	public void setCommentText(String commentText) {
		this.commentText = commentText;
	}

	public String getCommentTime() {
		return commentTime;
	}

	public void setCommentTime(String commentTime) {
		this.commentTime = commentTime;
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

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
