/*
 * Loads a listen folder's content before sharing it. prepareContent resolves the shared metadata's
 * origin id to a DocumentItem and picks its server id. It requires a network connection and then
 * requests the item, with DocumentContentCallback converting the reply for ShareContentPresenter.
 */
package com.iflytek.readassistant.biz.share.presenter;

import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.ListenFolderItemCallback;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.ListenFolderItemRequest;
import com.iflytek.readassistant.dependency.base.convert.CallbackUtils;
import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.readassistant.route.content.MetaData;
import com.iflytek.ys.core.callback.ContentCallback;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

/**
 * 分享听单Presenter。先获取听单内容，再进行分享。
 */
public final class DocumentSharePresenter
        extends ShareContentPresenter {

	@Override
	protected final void prepareContent(
			final ContentCallback<MetaData> callback) {

		// Each check reports through the same callback and stops: 300006 for missing data, a
		// missing item or a missing server id, and 800001 when offline.
		if (null == shareData) {
			CallbackUtils.dispatchKeyValue(callback,
					"300006",
					"分享数据为空");
			return;
		}
		// metaData is not null-checked here, because ShareContentPresenter.doShare rejects null
		// metadata before it calls prepareContent.
		MetaData metaData = shareData.getMetaData();
		DocumentItem documentItem = DocumentListController
				.getInstance().getItem(metaData.getOriginId());
		if (null == documentItem) {
			Logger.d(getLogTag(),
					"prepareContent() document item is null");
			CallbackUtils.dispatchKeyValue(callback,
					"300006",
					"听单不存在");
			return;
		}

		String serverId = documentItem.getServerId();
		if (StringUtils.isEmpty(serverId)) {
			// serverId为空时退回到另一个id
			serverId = documentItem.getExtraServerId();
		}
		// When both ids are empty the item cannot be requested, so it fails with 300006.
		if (StringUtils.isEmpty(serverId)) {
			Logger.d(getLogTag(), "prepareContent() serverId is null");
			CallbackUtils.dispatchKeyValue(callback,
					"300006",
					"听单未同步");
			return;
		}

		// Connectivity is checked only after every local lookup has passed.
		if (!NetworkUtils.isConnected()) {
			Logger.d(getLogTag(), "prepareContent() not network");
			CallbackUtils.dispatchKeyValue(callback,
					"800001",
					"网络未连接");
			return;
		}

		ListenFolderItemCallback requestCallback =
				new DocumentContentCallback(callback);

		ListenFolderItemRequest request = new ListenFolderItemRequest();
		request.setCallback(requestCallback);
		// The request is sent with the resolved server id, and its reply arrives in
		// DocumentContentCallback.
		request.requestItem(serverId);
	}

	@Override
	protected final String getLogTag() {
		return "DocumentSharePresenter";
	}
}
