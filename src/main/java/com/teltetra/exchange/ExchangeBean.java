/*
 * Holds one request and its outcome as it passes from caller to worker thread to listener. url,
 * postContent and fileMap are the inputs, and callBackContent and status are filled after the
 * request. action names the request in onCancelLoad. status starts as "0" and is set to "-1" on
 * failure.
 */
package com.teltetra.exchange;

import java.util.HashMap;

public class ExchangeBean implements Cloneable {
	private String action = "";
	private String url;
	private String postContent;
	private String status = "0";
	private String msg = "";
	private String callBackContent;
	private Object parseBeanClass;
	/**
	 * Starts as an empty map, so form requests without files still pass a non-null map.
	 */
	private HashMap fileMap = new HashMap();

	private Object contextObj;

	public ExchangeBean() {
		super();
	}

	public ExchangeBean(String action, String url) {
		this();
		this.action = action;
		this.url = url;
	}

	public ExchangeBean(String action, String url, String postContent) {
		this(action, url);
		this.postContent = postContent;
	}

	@Override
	public Object clone() {
		ExchangeBean o = null;
		try {
			o = (ExchangeBean) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return o;
	}

	public String getAction() {
		return action;
	}

	public String getCallBackContent() {
		return callBackContent;
	}

	public Object getContextObj() {
		return contextObj;
	}

	public HashMap getFileMap() {
		return fileMap;
	}

	public String getMsg() {
		return msg;
	}

	public Object getParseBeanClass() {
		return parseBeanClass;
	}

	public String getPostContent() {
		return postContent;
	}

	public String getStatus() {
		return status;
	}

	public String getUrl() {
		return url;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setCallBackContent(String callBackContent) {
		this.callBackContent = callBackContent;
	}

	public void setContextObj(Object contextObj) {
		this.contextObj = contextObj;
	}

	public void setFileMap(HashMap fileMap) {
		this.fileMap = fileMap;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setParseBeanClass(Object parseBeanClass) {
		this.parseBeanClass = parseBeanClass;
	}

	public void setPostContent(String postContent) {
		this.postContent = postContent;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
