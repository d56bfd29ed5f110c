/*
 * Builds a parameter Bundle for the QQ SDK's shareToQQ. A web page share sends the title, the
 * summary, a trimmed target URL and an image; an image share sends only a local file path. The
 * request goes through the TencentApi instance for the channel's app id. The context is cast to
 * Activity, so a non-Activity context throws ClassCastException.
 */
package com.iflytek.ys.common.share.platform;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.ys.common.share.ShareImageHelper;
import com.iflytek.ys.common.share.adapter.AbstractShareAdapter;
import com.iflytek.ys.common.share.model.ImageShareContent;
import com.iflytek.ys.common.share.model.ShareChannel;
import com.iflytek.ys.common.share.model.WebPageContent;
import com.iflytek.ys.core.util.log.Logger;

public class QQShareAdapter extends AbstractShareAdapter {
	private String appName = "";
	/**
	 * Never changed from 0, so cflag is always 0 | 1 = 1.
	 */
	private int shareFlags = 0;
	
	@Override
	public final void shareWebPage(Context context, WebPageContent content,
			ShareChannel info) {

		if (Logger.isEnabled()) {
			Logger.d("QQShareAdapter", "handleWebPageShare() content: "
					+ content + ", activity info :" + info);
		}

		// 构造网页信息
		Bundle params = new Bundle();

		String title = content.getTitle();
		if (TextUtils.isEmpty(title)) {
		}
		params.putString("title", title);

		String desc = content.getDescription();
		if (TextUtils.isEmpty(desc)) {
		}
		params.putString("summary", desc);

		String url = content.getUrl();
		if (!TextUtils.isEmpty(url)) {
			// Trimming only non-empty values lets a null URL pass through unchanged.
			url = url.trim();
		}
		params.putString("targetUrl", url);

		// QQ分享接口图片本地和网络二选一
		String shareImagePath = ShareImageHelper.getInstance(context)
				.getThumbPath();
		if (Logger.isEnabled()) {
			Logger.d("QQShareAdapter",
					"handleWebPageShare() share image url = "
							+ shareImagePath);
		}

		// Below Android M, the local thumbnail path is sent. From M on, the content's thumbnail
		// URL is used if present, and the saved local path otherwise.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			params.putString("imageLocalUrl",
					shareImagePath);
		} else {
			if (!TextUtils.isEmpty(content.getThumbnailUrl())) {
				params.putString("imageUrl",
						content.getThumbnailUrl());
			} else {
				params.putString("imageUrl",
						shareImagePath);
			}
		}

		params.putString("appName", appName);
		// The web page share uses req_type 1, while the image share uses 5.
		params.putInt("req_type", 1);

		if("com.tencent.mobileqq:qzone".equals(info.getComponentKey())){
			params.putInt("cflag", shareFlags | 1);// 分享的内容优先显示到QQ空间上
		}
		TencentApi.getInstance(context, info.getAppId())
				.getTencent().shareToQQ((Activity)context, params, new QQWebPageShareListener(this));
	}
	
	@Override
	public final void shareImage(Context context, ImageShareContent content,
			ShareChannel info) {
		String shareImagePath = content.getImagePath();
		Bundle params = new Bundle();
		params.putString("appName", appName);
		// The image path comes straight from the content; ShareImageHelper is not used here.
		params.putInt("req_type", 5);
		params.putString("imageLocalUrl", shareImagePath);
		if("com.tencent.mobileqq:qzone".equals(info.getComponentKey())){
			params.putInt("cflag", shareFlags | 1);
		}
		TencentApi.getInstance(context, info.getAppId())
				.getTencent().shareToQQ((Activity)context, params, new QQImageShareListener(this));
	}
	
	@Override
	public final String getName() {
		return "QQShareAdapter";
	}
}
