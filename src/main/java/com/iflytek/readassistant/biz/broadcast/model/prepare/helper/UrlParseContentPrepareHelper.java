/*
 * Uses the same article-id matching and content writing as ArticleContentPrepareHelper, with the
 * content supplied by UrlArticleSource.
 */
package com.iflytek.readassistant.biz.broadcast.model.prepare.helper;

import com.iflytek.readassistant.biz.broadcast.model.callback.ArticleSource;
import com.iflytek.readassistant.biz.broadcast.model.urlparse.UrlArticleSource;
import com.iflytek.readassistant.route.content.ArticleInfo;

/**
 * 网页解析的期望内容准备辅助类
 *
 */
public final class UrlParseContentPrepareHelper extends ArticleContentPrepareHelper {

    @Override
    protected final ArticleSource<ArticleInfo> createDataLoader() {
        return new UrlArticleSource();
    }

    @Override
    protected final String getLogTag() {
        // A separate tag keeps this helper's log lines apart from those of its parent class.
        return "UrlParseContentPrepareHelper";
    }
}
