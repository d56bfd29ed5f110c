/*
 * Plain mutable holder for a chapter's title, url and long position, with no validation; the
 * extractors use the separate ChapterInfo from route.data.model instead.
 */
package com.iflytek.readassistant.biz.novel.model;

public final class ChapterInfo {

	private String title;
	private String url;
	private long position;
	
	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getUrl() {
		return url;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	public final long getPosition() {
		return position;
	}

	public final void setPosition(long position) {
		this.position = position;
	}

}
