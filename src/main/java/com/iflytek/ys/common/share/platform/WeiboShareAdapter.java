/*
 * Wraps a web page's title as text, or an image file path as an image object, in a
 * WeiboMultiMessage. Each send creates a new a_2 client from the Activity context.
 */
package com.iflytek.ys.common.share.platform;

import android.app.Activity;
import android.content.Context;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.a_2;

import com.iflytek.ys.common.share.adapter.AbstractShareAdapter;
import com.iflytek.ys.common.share.model.ImageShareContent;
import com.iflytek.ys.common.share.model.ShareChannel;
import com.iflytek.ys.common.share.model.WebPageContent;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 微博分享适配器
 *
 */
public class WeiboShareAdapter extends AbstractShareAdapter {
	
	/** Weibo client */
	private a_2 shareClient;
	
	@Override
	public final void shareWebPage(Context context, WebPageContent content,
			ShareChannel info) {
		TextObject textObject = new TextObject();
		// Only the title is sent; the URL and description are not included.
		textObject.text = content.getTitle();

		// 初始化消息
		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
		weiboMessage.textObject = textObject;
		
		sendMultiMessage(context, weiboMessage);
	}
	
	private void sendMultiMessage(Context context, WeiboMultiMessage weiboMessage) {
		if (Logger.isEnabled()) {
			Logger.d("WeiboShareAdapter",
					"sendMultiMessage() message = " + weiboMessage);
		}
		
		// The returned instance is discarded; only the call is made before the client is built.
		ShareRegistry.getInstance();
		// Throws ClassCastException if the context is not an Activity.
		Activity activityContext = (Activity) context;
		a_2 shareClient = new a_2(activityContext);
		
		
		// 分享SDK注册
		shareClient.a();
		// Each send replaces the client kept from the previous send.
		this.shareClient = shareClient;
		
		// 发送请求
		shareClient.a(weiboMessage);
		
		if (Logger.isEnabled()) {
			Logger.d("WeiboShareAdapter",
					"sendMultiMessage() done");
		}
	}
	
	@Override
	public final void shareImage(Context context, ImageShareContent content,
			ShareChannel info) {
		String imagePath = content.getImagePath();
		
		ImageObject imageObj = new ImageObject();
		// Only the path is set; no image data is read here.
		imageObj .imagePath = imagePath;
		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
		weiboMessage.imageObject = imageObj;

		sendMultiMessage(context, weiboMessage);
	}

	@Override
	public final String getName() {
		return "WeiboShareAdapter";
	}

}
