/*
 * Plain pair of strings, token and userId, each with a getter and setter that store and return the
 * value unchanged; both are null until set.
 */
package com.lanlalor.birdrv.bean;

/**
 * Marked day of the booking calendars: token is the "y-m-d" date, userId "1" chosen, "2" not chosen.
 */
public class LoginResult {
	private String token;
	private String userId;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
