/*
 * Holds a label and a position; the byte-argument constructor only delegates to the private one.
 */
package com.teltetra.view.base;

final class PageInfo {

	public String label;

	public int position;

	private PageInfo(ImageBrowseView view) {
	};

	PageInfo(ImageBrowseView view, byte b) {
		this(view);
	}

}
