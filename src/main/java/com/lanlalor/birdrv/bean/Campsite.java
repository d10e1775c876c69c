/*
 * Serializable bean for one campsite, so an instance can be written into an Intent extra or
 * Bundle; all fields are strings except the boolean read, and accessors store and return values
 * unchanged.
 */
package com.lanlalor.birdrv.bean;

import java.io.Serializable;

/**
 * Campsite of the lists and collects; read marks a row picked for deletion.
 */
public class Campsite implements Serializable {
	private String campsiteId;
	private String campsiteName;
	private String campsitePic;
	/**
	 * Star rating kept as text; display code must parse it and handle null.
	 */
	private String campsiteStar;
	private String collectId;
	/**
	 * Defaults to false, so a new campsite starts unpicked.
	 */
	private boolean read;

	public String getCampsiteId() {
		return campsiteId;
	}

	public void setCampsiteId(String campsiteId) {
		this.campsiteId = campsiteId;
	}

	public String getCampsiteName() {
		return campsiteName;
	}

	public void setCampsiteName(String campsiteName) {
		this.campsiteName = campsiteName;
	}

	public String getCampsitePic() {
		return campsitePic;
	}

	public void setCampsitePic(String campsitePic) {
		this.campsitePic = campsitePic;
	}

	public String getCampsiteStar() {
		return campsiteStar;
	}

	public void setCampsiteStar(String campsiteStar) {
		this.campsiteStar = campsiteStar;
	}

	public String getCollectId() {
		return collectId;
	}

	public void setCollectId(String collectId) {
		this.collectId = collectId;
	}

	public boolean getRead() {
		return read;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

}
