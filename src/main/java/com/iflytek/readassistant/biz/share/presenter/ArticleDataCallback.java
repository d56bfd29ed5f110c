/*
 * Turns a web analysis result into the MetaData callback contract. A result that carries article
 * info is converted, with the route source mapped to a content source type, and delivered as a
 * value. A missing result or missing article info goes down the error path with a fixed code. Both
 * outcomes go through CallbackUtils, so the caller receives either one value or one keyed failure.
 */
package com.iflytek.readassistant.biz.share.presenter;

import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisCallback;
import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisInfo;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.dependency.base.convert.CallbackUtils;
import com.iflytek.readassistant.dependency.base.convert.ContentTypeUtils;
import com.iflytek.readassistant.route.content.MetaData;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.ys.core.callback.ContentCallback;

/**
 * 文章数据解析结果回调
 */
final class ArticleDataCallback implements WebAnalysisCallback {

    /**
     * This is only forwarded to onError, and the error dispatch does not read it.
     */
    final String sourceId;
    final ContentCallback<MetaData> resultCallback;
    final RouteSource sourceType;

    ArticleDataCallback(String sourceId, ContentCallback<MetaData> resultCallback,
                        final RouteSource sourceType) {
        this.sourceId = sourceId;
        this.resultCallback = resultCallback;
        this.sourceType = sourceType;
    }

    @Override
    public final void onResult(WebAnalysisInfo extractResult) {
        if (null != extractResult
                && null != extractResult.getArticleInfo()) {
            // 文章数据获取成功
            MetaData metaData = MetaDataUtils.generateMetaData(extractResult.getArticleInfo(),
                    ContentTypeUtils.getSourceType(sourceType));
            CallbackUtils.dispatchValue(resultCallback, metaData);
            // Returning here keeps a successful result from also falling through to the error
            // dispatch below.
            return;
        }

        // 文章数据获取失败
        onError(sourceId, "801706");
    }

    @Override
    public final void onError(String sourceId, String shareErrorCode) {
        // The error code becomes the key and the text "failed" the value. The sourceId parameter
        // plays no part in the dispatch.
        CallbackUtils.dispatchKeyValue(resultCallback, shareErrorCode, "failed");
    }
}
