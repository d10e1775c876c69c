/*
 * Pairs a title string with a raw ArrayList named comments; the element type is not fixed here, so
 * readers cast each element, and getComments returns the stored list itself.
 */
package com.lanlalor.birdrv.bean;

import java.util.ArrayList;

/**
 * One picture album (bucket) of the album picker: title and its pictures (SettingInfo).
 */
public class CommentList {
	private String title;
	private ArrayList comments;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public ArrayList getComments() {
		return comments;
	}

	public void setComments(ArrayList comments) {
		this.comments = comments;
	}

}
