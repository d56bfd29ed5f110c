/*
 * Content parser whose parameter is a URL string. requestItem runs web analysis on the URL, and
 * ParseResultCallback passes the resulting article, or an error, to the parser's SimpleCallback.
 * applyResult then stamps the requested URL onto the article as its content URL.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.ys.core.callback.SimpleCallback;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 通过URL的方式解析内容
 *
 */
public final class UrlParseContentDownload extends AbstractContentParser {
    @Override
    protected String getTag() {
        return "UrlParseContentDownload";
    }

    @Override
    protected void requestItem(Object param, SimpleCallback callback) {
        // The parameter must be a String, or the cast throws.
        final String url = (String) param;
        Logger.debug(getTag(), "parseParam()| url = " + url);
        new WebAnalysisWrapper().getWebAnalysisResult(url, new ParseResultCallback(callback));
    }

    @Override
    protected void applyResult(Object result, Object param) {
        ArticleInfo articleInfo = (ArticleInfo) result;
        final String url = (String) param;
        Logger.debug(getTag(), "bindResultAndParam()| articleInfo= "
                + (articleInfo != null ? articleInfo.getTitle() : "null_article")
                + " url= " + url);
        // A null article is only logged; when an article is present, any content URL it already
        // carried is replaced with the requested URL.
        if (articleInfo != null) {
            // 设置内容URL
            articleInfo.setContentUrl(url);
        }
    }

    /**
     * Adapts WebAnalysisCallback to SimpleCallback: an analysis with an article becomes onResult,
     * and an error or a missing analysis becomes onError.
     */
    private class ParseResultCallback implements WebAnalysisCallback {

        private final SimpleCallback<ArticleInfo> mCallback;

        private ParseResultCallback(SimpleCallback<ArticleInfo> callback) {
            mCallback = callback;
        }

        @Override
        public void onResult(WebAnalysisInfo analysisInfo) {
            Logger.debug(getTag(), "onResult()");
            // A null analysis counts as an error with code 800002 and no URL.
            if (analysisInfo == null) {
                onError(null, "800002");
                return;
            }
            if (null != mCallback) {
                mCallback.onResult(analysisInfo.getArticleInfo());
            }
        }

        @Override
        public void onError(String url, String errorCode) {
            Logger.debug(getTag(), "onError()| url= " + url
                    + " errorCode= " + errorCode);
            if (null != mCallback) {
                String errorDesc = "请求失败";
                // The error code is passed through, but the description is always the same fixed
                // text.
                mCallback.onError(errorCode, errorDesc);
            }
        }
    }
}
