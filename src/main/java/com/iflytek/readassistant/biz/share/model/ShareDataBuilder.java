/*
 * Fluent builder around a single ShareData, which the private constructor creates. Each setter
 * writes one field and returns the builder so calls can chain, and build hands back that same
 * instance.
 */
package com.iflytek.readassistant.biz.share.model;

import com.iflytek.readassistant.route.content.MetaData;
import com.iflytek.readassistant.route.content.RouteSource;

/**
 * 文档分享数据构造工具
 *
 */
public final class ShareDataBuilder {

	/**
	 * 分享数据
	 */
	private ShareData data;

	private ShareDataBuilder() {
		this.data = new ShareData();
	}

	/**
	 * 创建对象
	 * 
	 * @return 对象
	 */
	public static ShareDataBuilder create() {
		return new ShareDataBuilder();
	}

	/**
	 * 设置新闻标题
	 */
	public final ShareDataBuilder setTitle(String title) {
		this.data.title = title;
		return this;
	}

	/**
	 * 设置链接
	 */
	public final ShareDataBuilder setUrl(String url) {
		this.data.url = url;
		return this;
	}

	/**
	 * 设置描述
	 */
	public final ShareDataBuilder setDescription(String description) {
		this.data.description = description;
		return this;
	}

	/**
	 * 设置文档 MetaData 信息
	 */
	public final ShareDataBuilder setMetaData(MetaData metaData) {
		this.data.metaData = metaData;
		return this;
	}

	/**
	 * 设置文档来源信息
	 */
	public final ShareDataBuilder setDocumentSource(RouteSource source) {
		this.data.documentSource = source;
		return this;
	}
	
	public final ShareDataBuilder setType(int type) {
		this.data.type = type;
		return this;
	}


	/**
	 * 构造对象
	 * 
	 * @return 对象
	 */
	public final ShareData build() {
		// Returns the builder's own instance rather than a copy, so a setter called after build
		// still changes the returned object, and repeated build calls return the same object.
		return this.data;
	}
}
