/*
 * Contract each share channel implements: a name, plus web page and image sharing given a context,
 * the content and the target channel. ShareAdapterManager creates implementations by class.
 */
package com.iflytek.ys.common.share.adapter;

import android.content.Context;

import com.iflytek.ys.common.share.model.ImageShareContent;
import com.iflytek.ys.common.share.model.ShareChannel;
import com.iflytek.ys.common.share.model.WebPageContent;

/**
 * 分享接口
 */
public interface ShareAdapter {
	
	/**
	 * Each implementation shown returns a fixed identifier string.
	 */
	public abstract String getName();

	/**
	 * 分享网页
	 * 
	 * @param content
	 *            分享的网页信息
	 * @param info
	 *            分享频道信息：页面全名和包名
	 */
	public abstract void shareWebPage(Context context, WebPageContent content,
			ShareChannel info);
	
	public abstract void shareImage(Context context, ImageShareContent content,
			ShareChannel info);
}
