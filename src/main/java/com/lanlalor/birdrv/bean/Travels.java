/*
 * Serializable bean for one footprint of a travel note. It holds the ids, place, text, creation
 * time and date, day, counters, praise flag and picture list, and each value is read and written
 * through a plain getter and setter with no checks or conversion.
 */
package com.lanlalor.birdrv.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One footprint of a travel note, with its pictures.
 */
public class Travels implements Serializable {
	private String travelsId;
	private String userId;
	private String createAddress;
	/**
	 * Counts are stored as strings, so callers must parse them before doing arithmetic. Nothing
	 * here rejects a null or non-numeric value.
	 */
	private String commentCount;
	private String travelsContent;
	private String createTime;
	private String createDate;
	private String praiseCount;
	private String travelsDay;
	private String picCount;
	private String isPraise;
	/**
	 * Raw list, so the element type is not enforced and a wrong element fails only at the cast
	 * when it is read. getPics hands back this same list, so changes made through it change this
	 * footprint.
	 */
	private ArrayList pics;

	public String getTravelsId() {
		return travelsId;
	}

	public void setTravelsId(String travelsId) {
		this.travelsId = travelsId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getCreateAddress() {
		return createAddress;
	}

	public void setCreateAddress(String createAddress) {
		this.createAddress = createAddress;
	}

	public String getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}

	public String getTravelsContent() {
		return travelsContent;
	}

	public void setTravelsContent(String travelsContent) {
		this.travelsContent = travelsContent;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getPraiseCount() {
		return praiseCount;
	}

	public void setPraiseCount(String praiseCount) {
		this.praiseCount = praiseCount;
	}

	public String getTravelsDay() {
		return travelsDay;
	}

	public void setTravelsDay(String travelsDay) {
		this.travelsDay = travelsDay;
	}

	public String getPicCount() {
		return picCount;
	}

	public void setPicCount(String picCount) {
		this.picCount = picCount;
	}

	public String getIsPraise() {
		return isPraise;
	}

	public void setIsPraise(String isPraise) {
		this.isPraise = isPraise;
	}

	public ArrayList getPics() {
		return pics;
	}

	public void setPics(ArrayList pics) {
		this.pics = pics;
	}

}
