/*
 * Adapts the generic Callback of the share-detail request into a ContentCallback<MetaData>. A
 * UserProfile result is reduced to the MetaData of its first profile item, which is dispatched to
 * the wrapped callback. A null profile or an empty item list goes through onError instead, which
 * logs and dispatches the error code with a fixed message.
 */
package com.iflytek.readassistant.biz.share.presenter;

import com.iflytek.readassistant.biz.data.model.UserProfile;
import com.iflytek.readassistant.biz.data.convert.MetaDataHelper;
import com.iflytek.readassistant.biz.userprofile.entity.share.ShareCardInfo;
import com.iflytek.readassistant.dependency.base.convert.CallbackUtils;
import com.iflytek.readassistant.route.content.MetaData;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.callback.ContentCallback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

final class ArticleDetailCallback
        implements Callback {
    private ContentCallback<MetaData> callback;

    @Override
    public final void onResult(Object object, long requestId) {
        UserProfile profile = (UserProfile) object;
        // A null profile and an empty item list take the same path: onError with -1 as the code
        // and 801706 as the detail.
        if (profile == null) {
            this.onError("-1", "801706", 0L);
            return;
        }
        List<ShareCardInfo> list = profile.getProfileItems();
        if (CollectionUtils.isEmpty(list)) {
            this.onError("-1", "801706", 0L);
            return;
        }
        // Only the first item is used; any further items are ignored.
        ShareCardInfo cardInfo = list.get(0);
        MetaData metaData = MetaDataHelper.createEntryForSource(cardInfo.getArticleInfo(), cardInfo.getType()).getMetaData();
        CallbackUtils.dispatchValue(this.callback, metaData);
    }

    ArticleDetailCallback(ContentCallback<MetaData> contentCallback) {
        this.callback = contentCallback;
    }

    @Override
    public final void onError(String errorCode, String errorDetail, long requestId) {
        Logger.d("ShareArticleSharePresenter", "onError() | errorCode = " + errorCode);
        // Only errorCode reaches the callback. errorDetail and requestId are dropped, and the
        // message is always the same fixed string.
        CallbackUtils.dispatchKeyValue(this.callback, errorCode, "\u83b7\u53d6\u5931\u8d25");
    }
}
