/*
 * Finishes a URL-scheme broadcast request started in HomeIntentHelper. On either outcome it first
 * dismisses the loading dialog. On a non-empty result it wraps the first article as a subscribed
 * play-list item and adds it to the document list. It opens the broadcast screen only when the
 * requested play mode is "1". A null or empty result and an error both show the same failure
 * toast.
 */
package com.iflytek.readassistant.biz.home.main.guide;

import android.content.Intent;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity.BroadcastActivity;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.model.PlayListItem;
import com.iflytek.readassistant.dependency.dialog.LoadingDialog;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.ContentOrigin;
import com.iflytek.readassistant.route.content.MetaData;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.ui.ToastUtils;

import java.util.ArrayList;
import java.util.List;

final class UrlSchemeCallback implements Callback {
	final HomeIntentHelper outer;
	final LoadingDialog dialog;
	final String playMode;

	UrlSchemeCallback(HomeIntentHelper homeIntentHelperVal, LoadingDialog dialogVal, String playModeVal) {
		outer = homeIntentHelperVal;
		dialog = dialogVal;
		playMode = playModeVal;
	}

	@Override
	public void onResult(Object result, long reqId) {
		// The result is a raw list whose elements are cast to ArticleInfo; only the first is used
		// even if more are returned.
		List articleInfos = (List) result;

		//关闭加载界面
		dialog.dismiss();

		if(articleInfos != null &&
				!articleInfos.isEmpty()){
			ArticleInfo articleInfo = (ArticleInfo) articleInfos.get(0);

			MetaData mData = MetaDataUtils.generateMetaData(articleInfo,
					ContentOrigin.SERVER_TTS);
			// The item's origin id comes from the generated metadata, and its update time is the
			// moment the result arrived.
			PlayListItem dataItem = new PlayListItem();
			dataItem.setOriginId(mData.getOriginId());
			dataItem.setMetaData(mData);
			dataItem.setUpdateTime(System.currentTimeMillis());
			dataItem.setSource(RouteSource.subscribe);

			//加入文档列表
			CommonReadable readable = new CommonReadable(dataItem);
			List<ReadableItem> readableItems = new ArrayList<>();
			readableItems.add(readable);
			// The article is added as a one-item list with the subscribe-article document type.
			DocumentManager.getInstance().addDocuments(readableItems, 0, DocumentType.SUBSCRIBE_ARTICLE);

			//根据播放模式处理播放
			if("1".equals(playMode)){
				// Any other playMode, null included, only adds the article to the list without
				// opening the player.
				Intent intent = new Intent(outer.getActivityContext(), BroadcastActivity.class);
				AndroidUtil.startIntent(outer.getActivityContext(), intent);
			}

		}else{
			ToastUtils.show(outer.getActivityContext(), "获取播报内容失败");
		}
	}

	@Override
	public void onError(String code, String errMsg, long reqId) {
		//关闭加载界面
		dialog.dismiss();
		ToastUtils.show(outer.getActivityContext(), "获取播报内容失败");
	}
}
