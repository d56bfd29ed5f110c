/*
 * Finishes the URL-parse path started by LinkClickCallback. When parsing yields content, the
 * article becomes URL-parse metadata and a play-list record, a document list built from that
 * record is saved with the analysis info under the parsed page URL, and the record is opened in
 * the browser.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisInfo;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.model.PlayListItem;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.ContentOrigin;

import java.util.List;

/**
 * 解析结果回调
 */
final class ParseResultCallback implements ContentCallback {
    /**
     * The page URL that LinkClickCallback passed to analyzeUrl, used when saving the play list.
     */
    final String sourceId;
    final LinkClickCallback parent;

    ParseResultCallback(LinkClickCallback parent, String sourceId) {
        this.parent = parent;
        this.sourceId = sourceId;
    }

    @Override
    public void onContentReady(WebAnalysisInfo contentInfo) {
        // contentInfo is dereferenced directly, so a null result would throw here.
        ArticleInfo articleInfo = contentInfo.getArticleInfo();
        PlayListItem listItem = BrowserActivity.buildArticleRecord(
                MetaDataUtils.generateMetaData(articleInfo, ContentOrigin.URL_PARSE));
        List playItems = BrowserActivity.buildDocumentList(listItem);
        // The list is saved before the record is opened.
        BrowserActivity.savePlayList(this.parent.activity,
                contentInfo, playItems, this.sourceId);
        BrowserActivity.openPlayListItem(this.parent.activity, listItem);
    }
}
