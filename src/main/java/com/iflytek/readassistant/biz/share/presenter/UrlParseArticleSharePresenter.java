/*
 * Resolves the URL of the content being shared and starts a web-analysis request on it, reporting
 * early failures through the caller's callback. prepareContent reads the inherited shareData for
 * its MetaData. If an article can be extracted from it, the article's detail URL is used;
 * otherwise the metadata's own content URL is used. An empty URL or a missing network connection
 * ends the call with a coded error before any request is made. Otherwise the result arrives
 * asynchronously through an ArticleDataCallback, which carries the URL, the original callback and
 * the document source.
 */
package com.iflytek.readassistant.biz.share.presenter;

import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisWrapper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.detailpage.util.ArticleDetailConverter;
import com.iflytek.readassistant.dependency.base.convert.CallbackUtils;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.MetaData;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.ys.core.callback.ContentCallback;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

/**
 * 查询到数据去分享
 */

public final class UrlParseArticleSharePresenter extends ShareContentPresenter {

    @Override
    protected void prepareContent(final ContentCallback<MetaData> originContentCallback) {
        // Stays null when shareData or its MetaData is null, which the empty check below turns
        // into error 300006.
        String contentUrl = null;

        if (null != shareData) {
            MetaData metaData = shareData.getMetaData();
            if (null != metaData) {
                ArticleInfo articleInfo = MetaDataUtils.extractArticle(metaData);
                if (null == articleInfo) {
                    contentUrl = metaData.getContentUrl();
                } else {
                    contentUrl = ArticleDetailConverter.getDetailUrl(articleInfo);
                }
            }
        }

        Logger.info(getLogTag(), "prepareContent()| no content, parse url " + contentUrl);
        if (StringUtils.isEmpty(contentUrl)) {
            Logger.info(getLogTag(), "prepareContent() url is null");
            CallbackUtils.dispatchKeyValue(originContentCallback,
                    "300006", "url is empty");
            return;
        }

        if (!NetworkUtils.isConnected()) {
            Logger.info(getLogTag(), "prepareContent() not network");
            CallbackUtils.dispatchKeyValue(originContentCallback, "800001",
                    "网络未连接");
            return;
        }

        // shareData cannot be null here, because a null shareData leaves contentUrl null and the
        // method has already returned.
        final RouteSource source = shareData.getDocumentSource();
        WebAnalysisWrapper wrapper = new WebAnalysisWrapper();
        wrapper.getWebAnalysisResult(contentUrl,
                new ArticleDataCallback(contentUrl, originContentCallback, source));
    }

    @Override
    protected String getLogTag() {
        return "UrlParseArticleSharePresenter";
    }
}
