/*
 * Plain data holder for one activity's details, every scalar value kept as a String with a getter
 * and setter per field and no checks. Being Serializable, the whole object, campsites list
 * included, can go into an Intent extra or Bundle; writing it fails with NotSerializableException
 * if any list element is not serializable.
 */
package com.lanlalor.birdrv.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Activity detail (parseActivityDetailBean); handed to the sign-up screens as an extra.
 */
public class ActivityDetail implements Serializable {
	private String activityId;
	private String activityName;
	private String activityState;
	/**
	 * Price kept as text; callers must parse it before any arithmetic, and null or non-numeric
	 * values pass through unchecked.
	 */
	private String activityPrice;
	/**
	 * The time fields are strings in whatever format was supplied; nothing here parses or orders
	 * them, so start before end is not enforced.
	 */
	private String startTime;
	private String endTime;
	private String applyStartTime;
	private String applyEndTime;
	/**
	 * Both join counts are strings, so comparing current against total needs parsing first; the
	 * setters accept any text.
	 */
	private String currentJoinCount;
	private String joinTotalCount;
	private String campsiteName;
	private String areaName;
	private String servicePhone;
	private String mobile;
	/**
	 * A String rather than a boolean, so its meaning depends on the text a reader compares it
	 * with.
	 */
	private String isCollect;
	private String commentCount;
	/**
	 * Raw ArrayList: its element type is not fixed here, so readers must cast each element and a
	 * wrong cast fails only at runtime.
	 */
	private ArrayList campsites;

	public String getActivityId() {
		return activityId;
	}

	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}

	public String getActivityName() {
		return activityName;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public String getActivityState() {
		return activityState;
	}

	public void setActivityState(String activityState) {
		this.activityState = activityState;
	}

	public String getActivityPrice() {
		return activityPrice;
	}

	public void setActivityPrice(String activityPrice) {
		this.activityPrice = activityPrice;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getApplyStartTime() {
		return applyStartTime;
	}

	public void setApplyStartTime(String applyStartTime) {
		this.applyStartTime = applyStartTime;
	}

	public String getApplyEndTime() {
		return applyEndTime;
	}

	public void setApplyEndTime(String applyEndTime) {
		this.applyEndTime = applyEndTime;
	}

	public String getCurrentJoinCount() {
		return currentJoinCount;
	}

	public void setCurrentJoinCount(String currentJoinCount) {
		this.currentJoinCount = currentJoinCount;
	}

	public String getJoinTotalCount() {
		return joinTotalCount;
	}

	public void setJoinTotalCount(String joinTotalCount) {
		this.joinTotalCount = joinTotalCount;
	}

	public String getCampsiteName() {
		return campsiteName;
	}

	public void setCampsiteName(String campsiteName) {
		this.campsiteName = campsiteName;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getServicePhone() {
		return servicePhone;
	}

	public void setServicePhone(String servicePhone) {
		this.servicePhone = servicePhone;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getIsCollect() {
		return isCollect;
	}

	public void setIsCollect(String isCollect) {
		this.isCollect = isCollect;
	}

	public String getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made through it are seen by this
	 * object.
	 */
	public ArrayList getCampsites() {
		return campsites;
	}

	public void setCampsites(ArrayList campsites) {
		this.campsites = campsites;
	}

}
