/*
 * Plain holder for a reply's numeric code, message and success flag; nothing links success to
 * code, and until set they are 0, null and false.
 */
package com.lanlalor.birdrv.bean;

/**
 * Common reply head: code, msg, success (ApiResponseParser.parseBaseResult).
 */
public class BaseResult {
	private int code;
	private String msg;
	private boolean success;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

}
