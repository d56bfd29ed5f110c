/*
 * Adapts a RequestListener response from the article detail request to the caller's
 * ResultListener. Errors are passed through with their code and description, and a null or empty
 * list is reported as an error. Otherwise only articles that have both an id and content are
 * forwarded.
 */
package com.iflytek.readassistant.biz.broadcast.model.urlparse;

import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.ys.core.listener.RequestListener;
import com.iflytek.ys.core.listener.ResultListener;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章内容请求回调
 */
final class ArticleRequestCallback implements RequestListener {
    private final ResultListener<List<ArticleInfo>> callback;
    final ArticleContentRequestHelper helper;

    /**
     * Takes a raw ResultListener so a typed callback can be passed in; the element type is not
     * checked at runtime.
     */
    ArticleRequestCallback(ArticleContentRequestHelper helper, ResultListener callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public final void onError(String errorCode, String errorDesc, long seq) {
        if (callback != null) {
            callback.onError(errorCode, errorDesc);
        }
    }

    @Override
    public final void onResult(Object result, long userTag) {
        // Unchecked cast: a result that is not a List throws ClassCastException here.
        List<ArticleInfo> articles = (List<ArticleInfo>) result;
        if (CollectionUtils.isEmpty(articles)) {
            // Routed through onError, so the null check on callback applies to this path as well.
            onError("801706", "list is empty", userTag);
        } else {
            // 过滤为空的文档
            ArrayList<ArticleInfo> liveNewsArticleInfos = new ArrayList<>();
            for (ArticleInfo article : articles) {
                if (article != null && !StringUtils.isEmpty(article.getArticleId())
                        && !StringUtils.isEmpty(article.getContent())) {
                    // For example, three results where one has empty content forward two articles;
                    // if all of them are filtered out, an empty list is sent as a result, not as
                    // an error.
                    liveNewsArticleInfos.add(article);
                }
            }
            if (callback != null) {
                callback.onResult(liveNewsArticleInfos);
            }
        }
    }
}
