/*
 * Receives the result of parsing a web page and hands BrowserActivity.doShare meta data generated
 * from the parsed article, tagged with the URL_PARSE origin.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisInfo;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.route.content.ContentOrigin;

/**
 * 网页解析完成后分享解析出的文章
 */
final class ShareParseCallback implements ContentCallback {

    final BrowserActivity activity;

    ShareParseCallback(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContentReady(WebAnalysisInfo contentInfo) {
        // When the result or its article is missing, doShare is still called, with null meta data,
        // rather than being skipped.
        BrowserActivity.doShare(activity, null, contentInfo == null || contentInfo.getArticleInfo() == null ? null
                : MetaDataUtils.generateMetaData(contentInfo.getArticleInfo(), ContentOrigin.URL_PARSE));
    }
}
