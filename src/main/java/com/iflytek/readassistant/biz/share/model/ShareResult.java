/*
 * Mutable holder for the title and URL that come back from the share-article upload;
 * UploadShareArticleCallback fills it from the server response.
 */
package com.iflytek.readassistant.biz.share.model;

/**
 * 文章分享的结果
 *
 */
public final class ShareResult {

	private String title;

	private String url;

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
}
