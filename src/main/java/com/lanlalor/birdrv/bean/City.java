/*
 * Bean for one city with id, name, spelling forms, index initial and a hot flag, all strings. It
 * overrides clone publicly so callers can copy a city without handling CloneNotSupportedException.
 */
package com.lanlalor.birdrv.bean;

/**
 * City of the city picker; initial is the index letter.
 */
public class City implements Cloneable {
	private String areaId;
	private String areaName;
	private String spelling;
	private String fullSpelling;
	private String initial;
	private String isHot;

	public String getAreaId() {
		return areaId;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getSpelling() {
		return spelling;
	}

	public void setSpelling(String spelling) {
		this.spelling = spelling;
	}

	public String getFullSpelling() {
		return fullSpelling;
	}

	public void setFullSpelling(String fullSpelling) {
		this.fullSpelling = fullSpelling;
	}

	public String getInitial() {
		return initial;
	}

	public void setInitial(String initial) {
		this.initial = initial;
	}

	public String getIsHot() {
		return isHot;
	}

	public void setIsHot(String isHot) {
		this.isHot = isHot;
	}

	@Override
	public Object clone() {
		try {
			// Object.clone makes a shallow field-by-field copy; every field is an immutable
			// String, so the copy shares nothing that can change.
			return super.clone();
		} catch (CloneNotSupportedException e) {
			// Cannot happen because the class implements Cloneable; wrapping keeps the checked
			// exception out of the signature.
			throw new AssertionError(e);
		}
	}

}
