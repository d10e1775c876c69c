/*
 * Mutable bean for one activity row: string fields with plain accessors plus a boolean flag, none
 * validated or derived. Unlike ActivityDetail it is not Serializable, so it cannot be put into an
 * Intent extra that way.
 */
package com.lanlalor.birdrv.bean;

/**
 * Activity list item (activity lists, collects, applications); flag marks a row picked for deletion.
 */
public class ActivityInfo {
	private String applyId;
	private String collectId;
	private String activityId;
	private String activityName;
	private String activityState;
	/**
	 * Picture reference stored as given; a null or empty value is not replaced by any default
	 * here.
	 */
	private String activityPic;
	private String startTime;
	private String endTime;
	private String detailUrl;
	/**
	 * Starts false on every new instance, so a freshly built list has no row picked until
	 * setFlag(true) is called.
	 */
	private boolean flag;

	public String getApplyId() {
		return applyId;
	}

	public void setApplyId(String applyId) {
		this.applyId = applyId;
	}

	public String getCollectId() {
		return collectId;
	}

	public void setCollectId(String collectId) {
		this.collectId = collectId;
	}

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

	public String getActivityPic() {
		return activityPic;
	}

	public void setActivityPic(String activityPic) {
		this.activityPic = activityPic;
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

	public String getDetailUrl() {
		return detailUrl;
	}

	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}

	public boolean getFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

}
