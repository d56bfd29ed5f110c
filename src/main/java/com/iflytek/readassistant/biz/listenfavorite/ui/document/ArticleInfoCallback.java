/*
 * Receives the result of an article-detail request and copies the content of each returned article
 * whose id equals the stored key. The content goes into the held MetaData and into the
 * MetaDataUpdateHelper cache, keyed by that MetaData's origin id. Errors are only logged.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.document;

import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.MetaData;
import com.iflytek.ys.core.util.request.RequestCallback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

final class ArticleInfoCallback extends RequestCallback {
    private static final String TAG = "DocumentHandler";

    private final String url;
    private final MetaData metaData;

    public ArticleInfoCallback(String url, MetaData metaData){
        this.url = url;
        this.metaData = metaData;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(Object reqCtx, long id) {
        // The untyped request result is treated as a list of ArticleInfo. A null or empty list
        // changes nothing.
        List<ArticleInfo> result = (List<ArticleInfo>) reqCtx;
        Logger.d(TAG, "onResult()| articleInfoList= " + (result));
        if(!CollectionUtils.isEmpty(result)){
            for (ArticleInfo info : result) {
                // DocumentHandler passes the article id as the key. Every matching entry is
                // applied, so if several match, the last one's content is the one kept.
                if(null != info && StringUtils.equalsNullSafe(url, info.getArticleId())){
                    // 找到对应的内容，重新设置
                    String content = info.getContent();
                    metaData.setContent(content);
                    MetaDataUpdateHelper.getInstance().setContent(metaData.getOriginId(), content);
                }

            }
        }
    }

    @Override
    public void onError(String errorCode, String errorDesc, long id) {
        Logger.d(TAG, "onError()| errorCode= " + errorCode + " errorDesc= " + errorDesc);
    }
}
