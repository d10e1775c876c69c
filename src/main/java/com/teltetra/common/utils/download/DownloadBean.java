/*
 * Plain data holder for one download: the source URL, the target directory and the file name.
 */
package com.teltetra.common.utils.download;

/**
 * 下载任务：url为网络地址，文件保存为savePath目录下的name。
 */
public class DownloadBean {
	public String url;
	public String savePath;
	public String name;
}
