/*
 * Entry point for fetching articles related to one article. It rejects an empty article id at
 * once; otherwise it hands a RelatedArticleUidCallback to SyncStarter, and the ListenPageData
 * result arrives later through the given callback.
 */
package com.iflytek.readassistant.biz.subscribe.relatedarticle;

import com.iflytek.readassistant.biz.data.sync.SyncStarter;
import com.iflytek.readassistant.dependency.base.convert.CallbackUtils;
import com.iflytek.readassistant.route.content.ImageTemplate;
import com.iflytek.readassistant.route.content.ListenPageData;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 获取相关文章列表
 */
public final class RelatedArticleRequestHelper {

    public final void requestRelatedArticles(String articleId, List<ImageTemplate> imageTemplates,
                                             Callback<ListenPageData> callback) {
        Logger.d("GetRelatedArticleRequestHelper", "sendRequest()| articleId= " + articleId);
        // An empty id is reported right away as error "300006", and no sync or network request is
        // started.
        if (StringUtils.isEmpty(articleId)) {
            CallbackUtils.notifyListener(callback, "300006", "", -1L);
            return;
        }
        RelatedArticleUidCallback uidCallback = new RelatedArticleUidCallback(this, articleId,
                imageTemplates, callback);
        // Returns immediately; the callback gets either the parsed page or an error later.
        SyncStarter.start(uidCallback);
    }
}
