/*
 * Builds WeChat SDK SendMessageToWX requests and sends them through the WxApi instance for the
 * channel's app id. A web page share carries the URL, title, description and PNG thumbnail bytes
 * from ShareImageHelper's last saved thumbnail. An image share carries only a local file path. The
 * target scene comes from the channel's component key.
 */
package com.iflytek.ys.common.share.platform;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import com.iflytek.ys.common.share.ShareImageHelper;
import com.iflytek.ys.common.share.adapter.AbstractShareAdapter;
import com.iflytek.ys.common.share.model.ImageShareContent;
import com.iflytek.ys.common.share.model.ShareChannel;
import com.iflytek.ys.common.share.model.WebPageContent;
import com.iflytek.ys.core.ui.BitmapUtils;
import com.iflytek.ys.core.util.log.Logger;

/**
 *分享微信适配器
 */
public class WXShareAdapter extends AbstractShareAdapter {

	@Override
	public final void shareWebPage(Context context, WebPageContent content,
			ShareChannel info) {
		if (Logger.isEnabled()) {
			Logger.d("WXShareAdapter", "handleShare() content: " + content
					+ " activity info: " + info);
		}

		WXWebpageObject img = new WXWebpageObject();
		// The URL is passed as given, with no trimming as in the QQ adapter.
		img.webpageUrl = content.getUrl();

		WXMediaMessage msg = new WXMediaMessage(img);
		String title = content.getTitle();
		if (TextUtils.isEmpty(title)) {
		}
		msg.title = title;

		String desc = content.getDescription();
		if (TextUtils.isEmpty(desc)) {
		}
		msg.description = desc;

		// Reads the file most recently written by ShareImageHelper.saveThumbnail, so that save
		// must come first for the thumbnail to be the intended one.
		Bitmap bitmap = BitmapUtils.decodeFile(ShareImageHelper.getInstance(context)
				.getThumbPath());
		msg.thumbData = BitmapUtils.compressToBytes(bitmap, Bitmap.CompressFormat.PNG);
		
		if (Logger.isEnabled()) {
			Logger.d("WXShareAdapter", "handleWebPageShare() create message done");
		}

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// transaction作为该次请求的唯一标识
		req.transaction = "" + System.currentTimeMillis();
		req.message = msg;
		// "com.tencent.mm:friend" selects a chat session and "com.tencent.mm:timeline" selects the
		// timeline. Any other key leaves scene at the request's default.
		if ("com.tencent.mm:friend".equals(info.getComponentKey())) { // 好友列表
			req.scene = SendMessageToWX.Req.WXSceneSession;
			if (Logger.isEnabled()) {
				Logger.d("WXShareAdapter", "handleWebPageShare() share to friend");
			}
		} else if ("com.tencent.mm:timeline".equals(info.getComponentKey())) { // 朋友圈
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
			if (Logger.isEnabled()) {
				Logger.d("WXShareAdapter", "handleWebPageShare() share to timeline");
			}
		}
		
		WxApi.getInstance(context, info.getAppId())
			.getApi().sendReq(req);
		
		if (Logger.isEnabled()) {
			Logger.d("WXShareAdapter", "handleWebPageShare() done");
		}
	}
	
	@Override
	public final void shareImage(Context context, ImageShareContent content,
			ShareChannel info) {
		// Unlike the other log calls here, this one runs without checking Logger.isEnabled.
		Logger.d("WXShareAdapter", "handleImageShare() content = "+ content +", info = " + info);

		String imagePath = content.getImagePath();
		WXImageObject wxImage = new WXImageObject(); // 创建微信图片对象
		// Only the path is set; the image is not loaded or compressed here.
		wxImage.imagePath = imagePath;	

		WXMediaMessage msg = new WXMediaMessage();
		
		msg.mediaObject = wxImage;

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// Two requests made in the same millisecond would share this identifier.
		req.transaction = "" + System.currentTimeMillis(); 
		req.message = msg;
		// Scene selection follows the same key rules as the web page share.
		if ("com.tencent.mm:friend".equals(info.getComponentKey())) { // 好友列表
			req.scene = SendMessageToWX.Req.WXSceneSession;
			if (Logger.isEnabled()) {
				Logger.d("WXShareAdapter", "handleAudioShare() share to friend");
			}
		} else if ("com.tencent.mm:timeline".equals(info.getComponentKey())) { // 朋友圈
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
			if (Logger.isEnabled()) {
				Logger.d("WXShareAdapter", "handleAudioShare() share to timeline");
			}
		}

		WxApi.getInstance(context, info.getAppId())
			.getApi().sendReq(req);
	}

	@Override
	public final String getName() {
		return "WXShareAdapter";
	}
}
