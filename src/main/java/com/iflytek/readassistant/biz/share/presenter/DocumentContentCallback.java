/*
 * Turns the reply of a listen-folder item request into MetaData for sharing. The first returned
 * item must carry non-empty article content. Its source is mapped to a RouteSource and then to a
 * content type, and MetaDataUtils builds the metadata that goes to the wrapped ContentCallback. An
 * empty list, empty content or any exception goes through onFailure with 801706.
 */
package com.iflytek.readassistant.biz.share.presenter;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.ListenFolderItemCallback;
import com.iflytek.readassistant.dependency.base.convert.CallbackUtils;
import com.iflytek.readassistant.dependency.base.convert.ContentTypeUtils;
import com.iflytek.readassistant.route.content.ListenItem;
import com.iflytek.readassistant.route.content.MetaData;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.ys.core.callback.ContentCallback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

final class DocumentContentCallback
implements ListenFolderItemCallback {
    private ContentCallback<MetaData> callback;

    DocumentContentCallback(ContentCallback<MetaData> contentCallback) {
        this.callback = contentCallback;
    }

    @Override
    public final void onSuccess(List<ListenItem> items) {
        if (CollectionUtils.isEmpty(items)) {
            this.onFailure("801706");
            return;
        }
        // Any exception thrown while reading the item or building the metadata is logged and
        // handled as a failure rather than propagated.
        try {
            // Only the first item is used; any further items are ignored.
            ListenItem listenItem = items.get(0);
            String content = listenItem.getArticleInfo().getContent();
            Logger.d("DocumentSharePresenter", "onListenFolderItemContentGet() content = " + content);
            if (TextUtils.isEmpty(content)) {
                this.onFailure("801706");
                return;
            }
            RouteSource source = RouteSource.fromValue(listenItem.getSource());
            MetaData metaData = MetaDataUtils.generateMetaData(listenItem.getArticleInfo(), ContentTypeUtils.getSourceType(source));
            CallbackUtils.dispatchValue(this.callback, metaData);
            return;
        }
        catch (Exception exception) {
            Logger.e("DocumentSharePresenter", "onListenFolderItemContentGet()", exception);
            this.onFailure("801706");
            return;
        }
    }

    @Override
    public final void onFailure(String errorCode) {
        Logger.d("DocumentSharePresenter", "onError() | errorCode = " + errorCode);
        // The error code passes through unchanged; the message is a fixed string.
        CallbackUtils.dispatchKeyValue(this.callback, errorCode, "\u542c\u5355\u5185\u5bb9\u83b7\u53d6\u5931\u8d25");
    }
}
