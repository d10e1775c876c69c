/*
 * Plain serializable holder of a picture's file path, width and height, all kept as public string
 * fields.
 */
package com.lanlalor.birdrv.bean;

import java.io.Serializable;

/**
 * One picture of a footprint, or a picture handed to the picture viewer; width and height are
 * numeric strings.
 */
public class TravelsPic implements Serializable {
	public String filePath;
	public String fileWidth;
	public String fileHeight;
}
