/*
 * Turns web analysis results for a URL into playable content. It builds metadata from the article,
 * saves the play list for the URL, queues the documents, and records the article in history.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import java.util.List;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;
import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisInfo;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.history.record.ArticleRecorder;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.ContentOrigin;
import com.iflytek.readassistant.route.content.MetaData;

final class UrlParseCallback implements ContentCallback {
    UrlParseCallback(BrowserActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onContentReady(WebAnalysisInfo info) {
        ArticleInfo articleInfo = info.getArticleInfo();
        MetaData metaData = MetaDataUtils.generateMetaData(articleInfo, ContentOrigin.URL_PARSE);
        // The metadata becomes an article record and then a document list. The same list serves as
        // both the play list and the documents to add.
        List rawList = BrowserActivity.buildDocumentList(BrowserActivity.buildArticleRecord(metaData));
        List readableList = rawList;
        // Saved under the URL this callback was created with, not the page's current URL.
        BrowserActivity.savePlayList(this.activity, info, readableList, this.url);
        // Position 0 puts these documents at the front of the article documents.
        DocumentManager.getInstance().addDocuments(readableList, 0, DocumentType.ARTICLE_DOC);
        (new ArticleRecorder()).record(articleInfo);
    }

    final BrowserActivity activity;
    final String url;
}
