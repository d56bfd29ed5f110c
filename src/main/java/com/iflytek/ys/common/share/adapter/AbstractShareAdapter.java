package com.iflytek.ys.common.share.adapter;

import android.content.Context;

import com.iflytek.ys.common.share.model.ImageShareContent;
import com.iflytek.ys.common.share.model.ShareChannel;
import com.iflytek.ys.common.share.model.WebPageContent;

/**
 * 分享适配器抽象层
 */
public abstract class AbstractShareAdapter implements ShareAdapter {
	/**
	 * 分享网页
	 * @param context 上下文
	 * @param content 分享内容
	 * @param info 频道信息
	 */
	@Override
	public void shareWebPage(Context context, WebPageContent content,
			ShareChannel info) {

	}

	/**
	 * 分享图片
	 */
	@Override
	public void shareImage(Context context, ImageShareContent content,
			ShareChannel info) {

	}

}
