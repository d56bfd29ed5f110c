/*
 * Reuses ArticleContentPrepareHelper's matching by article id and its content writing, but loads
 * the text through ShareArticleContentRequestHelper, which requests share details by article id.
 */
package com.iflytek.readassistant.biz.broadcast.model.prepare.helper;

import com.iflytek.readassistant.biz.broadcast.model.callback.ArticleSource;
import com.iflytek.readassistant.biz.broadcast.model.urlparse.ShareArticleContentRequestHelper;
import com.iflytek.readassistant.route.content.ArticleInfo;

/**
 * 从 新闻分享( article_id ) 的期望内容准备辅助类
 *
 */
public final class ShareArticleContentPrepareHelper
        extends ArticleContentPrepareHelper {
    /**
     * Marked final here, so this share variant cannot swap its loader any further.
     */
    @Override
    protected final ArticleSource<ArticleInfo> createDataLoader() {
        return new ShareArticleContentRequestHelper();
    }

    @Override
    protected final String getLogTag() {
        return "ShareArticleContentPrepareHelper";
    }
}
