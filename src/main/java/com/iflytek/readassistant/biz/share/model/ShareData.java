/*
 * Holds the data for one share: title, URL, description, document metadata, source, and a share
 * type that defaults to ShareChannelConstants.TYPE_DEFAULT. The fields are package-private so that
 * ShareDataBuilder, in the same package, fills them directly, while code elsewhere only reads them
 * through the getters.
 */
package com.iflytek.readassistant.biz.share.model;

import com.iflytek.readassistant.route.content.MetaData;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.readassistant.route.share.constant.ShareChannelConstants;

/**
 * 分享数据类
 *
 */

public final class ShareData {
	/**
	 * 文章标题
	 */
	String title;
	/**
	 * 文章的URL
	 */
	String url;
	/**
	 * 分享时显示的描述
	 */
	String description;
	/**
	 * 文档 Metadata
	 */
	MetaData metaData;
	/**
	 * 文档的来源信息
	 */
	RouteSource documentSource;
	
	/**
	 * 分享类型
	 */
	int type = ShareChannelConstants.TYPE_DEFAULT;

	public final String getTitle() {
		return title;
	}

	public final String getUrl() {
		return url;
	}

	public final String getDescription() {
		return description;
	}

	public final MetaData getMetaData() {
		return metaData;
	}

	public final RouteSource getDocumentSource() {
		return documentSource;
	}
	
	public final int getType() {
		return type;
	}


	/**
	 * The share type is not part of this text, so two objects that differ only in type print the
	 * same.
	 */
	@Override
	public final String toString() {
		return "ShareData{" + "mTitle='" + title + '\'' + ", mUrl='" + url + '\''
				+ ", mDescription='" + description + '\'' + ", mMetaData=" + metaData
				+ ", mDocumentSource=" + documentSource + '}';
	}
}
