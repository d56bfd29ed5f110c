/*
 * Fetches a listen-folder item's content before opening it in the browser. On success it takes the
 * first item's article content and stores it on the document's metadata and in
 * MetaDataUpdateHelper under the origin id. It then hides loading and opens the browser with
 * action flags. Each failure path (empty result, empty content, an exception, or onFailure) hides
 * loading and shows the fetch error.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.detailpage.ui.FlagType;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.ListenFolderItemCallback;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.readassistant.route.content.ListenItem;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

final class ListenFolderContentCallback implements ListenFolderItemCallback {
    final ArticleContentAdapter owner;
    final DocumentItem folder;

    ListenFolderContentCallback(ArticleContentAdapter adapter, DocumentItem document) {
        owner = adapter;
        folder = document;
    }

    @Override
    public final void onSuccess(List<ListenItem> result) {
        if (CollectionUtils.isEmpty(result)) {
            owner.hideLoading();
            ArticleContentAdapter.showFetchError();
            return;
        }
        // A null first item, a null article or a failure while opening the browser is caught here
        // and ends in the same error handling as an empty result.
        try {
            // Only the first returned item is used; any later items are ignored.
            ListenItem targetItem = result.get(0);
            ArticleInfo articleInfo = targetItem.getArticleInfo();
            String content = articleInfo.getContent();
            Logger.d("ArticleContentAdapter", "onListenFolderItemContentGet() content = "
                    + content);
            if (TextUtils.isEmpty(content)) {
                owner.hideLoading();
                ArticleContentAdapter.showFetchError();
                return;
            }
            // Content is written both to the document's metadata and to the updater before the
            // browser is opened.
            folder.getMetaData().setContent(content);
            // 保存内容到metadata updater
            MetaDataUpdateHelper.getInstance().setContent(folder.getOriginId(), content);
            owner.hideLoading();
            AndroidUtil.gotoBrowser(owner.context,
                    BrowserData.fromDocumentItem(folder,
                            FlagType.FLAG_SHOW_WITH_ACTION));
        } catch (Exception e) {
            Logger.e("ArticleContentAdapter", "onListenFolderItemContentGet()", e);
            owner.hideLoading();
            ArticleContentAdapter.showFetchError();
        }
    }

    @Override
    public final void onFailure(String errorCode) {
        owner.hideLoading();
        ArticleContentAdapter.showFetchError();
    }
}
