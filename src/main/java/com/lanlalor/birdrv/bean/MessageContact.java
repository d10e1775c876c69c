/*
 * Bean for one row of a message list: an int type plus strings for the contact's picture, id,
 * nickname, last message and its time, read state and letter type. Accessors store and return
 * values unchanged.
 */
package com.lanlalor.birdrv.bean;

/**
 * Message list row: type 0 is the system message row, type 1 a letter contact.
 */
public class MessageContact {
	/**
	 * Primitive int, so an instance whose setType is never called has type 0.
	 */
	private int type;
	private String headPic;
	private String linkUserId;
	private String nickName;
	private String lastMsg;
	private String lastMsgTime;
	/**
	 * Read state is a string rather than a boolean; its meaning depends on the text a reader
	 * compares it with.
	 */
	private String isRead;
	private String letterType;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getHeadPic() {
		return headPic;
	}

	public void setHeadPic(String headPic) {
		this.headPic = headPic;
	}

	public String getLinkUserId() {
		return linkUserId;
	}

	public void setLinkUserId(String linkUserId) {
		this.linkUserId = linkUserId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getLastMsg() {
		return lastMsg;
	}

	public void setLastMsg(String lastMsg) {
		this.lastMsg = lastMsg;
	}

	public String getLastMsgTime() {
		return lastMsgTime;
	}

	public void setLastMsgTime(String lastMsgTime) {
		this.lastMsgTime = lastMsgTime;
	}

	public String getIsRead() {
		return isRead;
	}

	public void setIsRead(String isRead) {
		this.isRead = isRead;
	}

	public String getLetterType() {
		return letterType;
	}

	public void setLetterType(String letterType) {
		this.letterType = letterType;
	}

}
