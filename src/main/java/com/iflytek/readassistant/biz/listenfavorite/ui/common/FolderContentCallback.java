/*
 * Handles the reply to a folder item content request started by
 * DocumentItemPlayPresenter.handleItemClick. Any failure (an error, an empty list, empty content
 * or an exception while reading it) hides the loading state and shows the same retry toast. On
 * success, the first item's article content is written into the clicked item and saved through
 * MetaDataUpdateHelper under the item's origin id. The browser then opens with the updated item.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.common;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.detailpage.ui.FlagType;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.ListenFolderItemContentListener;
import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.readassistant.route.content.ListenItem;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.Collection;
import java.util.List;

final class FolderContentCallback implements ListenFolderItemContentListener {

	final DocumentItemPlayPresenter presenter;

	final DocumentItem item;

	FolderContentCallback(DocumentItemPlayPresenter presenter, DocumentItem item) {
		this.presenter = presenter;
		this.item = item;
	}

	@Override
	public final void onError(String str) {
		presenter.hideProgress();
		presenter.showToast("获取数据失败，请稍后重试");
	}

	@Override
	public final void onListenFolderItemContentGet(List<ListenItem> list) {
		if (CollectionUtils.isEmpty((Collection) list)) {
			presenter.hideProgress();
			presenter.showToast("获取数据失败，请稍后重试");
			return;
		} else {
			try {
				// Only the first returned item is read; a missing article info ends in the catch
				// below.
				String res = list.get(0).getArticleInfo().getContent();
				Logger.d("DocumentItemPlayPresenter", "onListenFolderItemContentGet() content = " + res);
				if (TextUtils.isEmpty(res)) {
					presenter.hideProgress();
					presenter.showToast("获取数据失败，请稍后重试");
					return;
				} else {

					// Set on the in-memory item before navigation, so the BrowserData built below
					// carries the content.
					item.getMetaData().setContent(res);
					// Once content arrives, a non-empty extra server id is cleared and the item is
					// updated in the store.
					if (!TextUtils.isEmpty(item.getExtraServerId())) {
						item.setExtraServerId(null);
						DocumentListController.getInstance().getStore().deleteItem(item);
					}
					MetaDataUpdateHelper.getInstance().setContent(item.getOriginId(), res);
					presenter.hideProgress();
					// Progress is hidden before navigating, as on every failure path.
					AndroidUtil.gotoBrowser(presenter.context, BrowserData.fromDocumentItem(item, FlagType.FLAG_SHOW_WITH_ACTION));
				}
			} catch (Exception e) {
				Logger.e("DocumentItemPlayPresenter", "onListenFolderItemContentGet()", e);
				presenter.hideProgress();
				presenter.showToast("获取数据失败，请稍后重试");
				return;
			}
		}
	}
}
