/*
 * Serializable holder for one private letter whose fields are all strings, so JPushReceiver can
 * put it in an Intent extra when it rebroadcasts a pushed letter. JPushReceiver fills it through
 * the setters from the push's data object. Title, receiver id and head picture have setters but no
 * getters. State and extra are written through setLetterStateValue and setLetterExtraValue.
 */
package com.lanlalor.birdrv.bean;

import java.io.Serializable;

/**
 * 私信
 */
public class PrivateLetter implements Serializable{
	private String letterId;

	private String letterTitle;

	private String letterContent;

	private String letterType;

	private String sendTime;

	private String linkUserId;

	/**
	 * JPushReceiver fills this and linkUserHeadPic from the same link_user_head_pic JSON field, so
	 * both hold the same value.
	 */
	private String linkUserAvatar;

	private String receiverId;

	private String linkUserHeadPic;

	private String letterState;

	private String letterExtra;

	public String getLetterId() {
		return letterId;
	}

	public void setLetterId(String letterId) {
		this.letterId = letterId;
	}

	public String getLetterContent() {
		return letterContent;
	}

	public void setLetterContent(String letterContent) {
		this.letterContent = letterContent;
	}

	public String getLetterType() {
		return letterType;
	}

	public void setLetterType(String letterType) {
		this.letterType = letterType;
	}

	public String getSendTime() {
		return sendTime;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public String getLinkUserId() {
		return linkUserId;
	}

	public void setLinkUserId(String linkUserId) {
		this.linkUserId = linkUserId;
	}

	public void setLetterTitle(String letterTitle) {
		this.letterTitle = letterTitle;
	}

	public String getLinkUserAvatar() {
		return linkUserAvatar;
	}

	public void setLinkUserAvatar(String linkUserAvatar) {
		this.linkUserAvatar = linkUserAvatar;
	}

	public void setReceiverId(String receiverId) {
		this.receiverId = receiverId;
	}

	public void setLinkUserHeadPic(String linkUserHeadPic) {
		this.linkUserHeadPic = linkUserHeadPic;
	}

	public String getLetterState() {
		return letterState;
	}

	/**
	 * Writes letterState despite the Value suffix; getLetterState reads it back.
	 */
	public void setLetterStateValue(String letterState) {
		this.letterState = letterState;
	}

	public String getLetterExtra() {
		return letterExtra;
	}

	public void setLetterExtraValue(String letterExtra) {
		this.letterExtra = letterExtra;
	}

}
