/*
 * Serializable bean holding two strings and a boolean; enabled starts false and each accessor
 * stores or returns its value unchanged, so the picked state survives being passed in an Intent
 * extra.
 */
package com.lanlalor.birdrv.bean;

import java.io.Serializable;

/**
 * One picture of the album picker: label is the file path, value the thumbnail path, enabled the pick.
 */
public class SettingInfo implements Serializable {
	private String label;
	private String value;
	private boolean enabled;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

}
