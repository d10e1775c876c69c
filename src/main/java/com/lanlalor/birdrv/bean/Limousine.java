/*
 * Serializable bean for one limousine that carries listing, order and detail-page data in one
 * type. All values except useDates are strings with plain getters and setters, and nothing is
 * parsed, validated or derived; a field no setter fills stays null, so readers must check each
 * value they use. Writing an instance into an Intent extra also requires every element of useDates
 * to be serializable.
 */
package com.lanlalor.birdrv.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Limousine (RV): list item, collect, order detail and detail page (parseLimousine*).
 */
public class Limousine implements Serializable {
	private String limousineId;
	private String limousineName;
	private String limousineTypeName;
	private String cityName;
	/**
	 * Person count held as text, so comparing it against a party size needs parsing first and
	 * fails on non-numeric values.
	 */
	private String suitablePersonCount;
	private String brandName;
	private String drivingLicence;
	/**
	 * limousinePrice, orderTotalPrice and discountPrice are all strings; nothing here keeps them
	 * consistent, and any sum must be computed after parsing each one.
	 */
	private String limousinePrice;
	private String pic;
	/**
	 * Colour value stored as text; turning it into a colour int is left to the reader, who must
	 * handle null or malformed text.
	 */
	private String typeColor;
	private String detailUrl;
	private String collectId;
	/**
	 * Order fields from orderId down to approvalRemark start null and are set only by their
	 * setters, so an instance filled without order data has them all null.
	 */
	private String orderId;
	private String orderDate;
	/**
	 * Approval state is an opaque string; its allowed values are not defined in this type.
	 */
	private String approvalState;
	private String linkMan;
	private String linkPhone;
	private String orderTotalPrice;
	private String servicePhone;
	private String orderRemark;
	private String approvalRemark;
	private String discountPrice;
	private String commentCount;
	private String shareUrl;
	/**
	 * Raw ArrayList of dates; its element type is not fixed here, so each element needs a cast and
	 * a bad cast shows only at runtime.
	 */
	private ArrayList useDates;

	public String getLimousineId() {
		return limousineId;
	}

	public void setLimousineId(String limousineId) {
		this.limousineId = limousineId;
	}

	public String getLimousineName() {
		return limousineName;
	}

	public void setLimousineName(String limousineName) {
		this.limousineName = limousineName;
	}

	public String getLimousineTypeName() {
		return limousineTypeName;
	}

	public void setLimousineTypeName(String limousineTypeName) {
		this.limousineTypeName = limousineTypeName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getSuitablePersonCount() {
		return suitablePersonCount;
	}

	public void setSuitablePersonCount(String suitablePersonCount) {
		this.suitablePersonCount = suitablePersonCount;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getDrivingLicence() {
		return drivingLicence;
	}

	public void setDrivingLicence(String drivingLicence) {
		this.drivingLicence = drivingLicence;
	}

	public String getLimousinePrice() {
		return limousinePrice;
	}

	public void setLimousinePrice(String limousinePrice) {
		this.limousinePrice = limousinePrice;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getTypeColor() {
		return typeColor;
	}

	public void setTypeColor(String typeColor) {
		this.typeColor = typeColor;
	}

	public String getDetailUrl() {
		return detailUrl;
	}

	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}

	public String getCollectId() {
		return collectId;
	}

	public void setCollectId(String collectId) {
		this.collectId = collectId;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderDate() {
		return orderDate;
	}

	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}

	public String getApprovalState() {
		return approvalState;
	}

	public void setApprovalState(String approvalState) {
		this.approvalState = approvalState;
	}

	public String getLinkMan() {
		return linkMan;
	}

	public void setLinkMan(String linkMan) {
		this.linkMan = linkMan;
	}

	public String getLinkPhone() {
		return linkPhone;
	}

	public void setLinkPhone(String linkPhone) {
		this.linkPhone = linkPhone;
	}

	public String getOrderTotalPrice() {
		return orderTotalPrice;
	}

	public void setOrderTotalPrice(String orderTotalPrice) {
		this.orderTotalPrice = orderTotalPrice;
	}

	public String getServicePhone() {
		return servicePhone;
	}

	public void setServicePhone(String servicePhone) {
		this.servicePhone = servicePhone;
	}

	public String getOrderRemark() {
		return orderRemark;
	}

	public void setOrderRemark(String orderRemark) {
		this.orderRemark = orderRemark;
	}

	public String getApprovalRemark() {
		return approvalRemark;
	}

	public void setApprovalRemark(String approvalRemark) {
		this.approvalRemark = approvalRemark;
	}

	public String getDiscountPrice() {
		return discountPrice;
	}

	public void setDiscountPrice(String discountPrice) {
		this.discountPrice = discountPrice;
	}

	public String getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	/**
	 * Returns the stored list itself, so edits made through it change this object, and null comes
	 * back if it was never set.
	 */
	public ArrayList getUseDates() {
		return useDates;
	}

	/**
	 * Keeps the caller's list reference without copying it; later changes by the caller show
	 * through getUseDates.
	 */
	public void setUseDates(ArrayList useDates) {
		this.useDates = useDates;
	}

}
