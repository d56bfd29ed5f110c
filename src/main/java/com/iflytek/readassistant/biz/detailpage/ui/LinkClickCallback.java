/*
 * Chooses what to open when the not-logged-in path of a link click fires, based on the item the
 * activity is currently playing. For a CommonReadable, it opens the stored document if the list
 * controller has one, or opens the play-list item directly when that item has server content or
 * display text. For an ArticleReadable, it opens a document built from the chapter URL, or else
 * builds a new record from the title and text. In every other case the current page URL is parsed,
 * and ParseResultCallback saves and opens the result. An empty page URL shows a parse-failure
 * toast instead.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.broadcast.model.document.readable.ArticleReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;
import com.iflytek.readassistant.biz.data.convert.MetaDataHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.model.PlayListItem;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.session.account.NotLoggedInCallback;
import com.iflytek.readassistant.dependency.base.convert.ContentTypeUtils;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.ContentOrigin;
import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.ui.ToastUtils;

/**
 * 链接点击回调
 */
final class LinkClickCallback implements NotLoggedInCallback {
    final BrowserActivity activity;

    LinkClickCallback(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNotLoggedIn() {
        // The page URL is read up front but is only used when no branch below returns early.
        String pageUrl = this.activity.webView.getCurrentUrl();
        PageData pageData = this.activity.getPlayItem();
        // With no play data or no current item, item is null, both instanceof checks fail, and
        // control goes straight to the URL parse at the end.
        ReadableItem item = pageData != null ? pageData.getCurrentItem() : null;
        if (item instanceof CommonReadable) {
            CommonReadable readable = (CommonReadable) item;
            PlayListItem playListItem = readable.getPlayListItem();
            // The document list is looked up by the play-list item's origin id; a hit is opened as
            // a saved document.
            DocumentItem documentItem = DocumentListController.getInstance()
                    .getItem(playListItem.getOriginId());
            if (documentItem != null) {
                BrowserActivity.openDocument(this.activity, documentItem);
                return;
            } else if (!TextUtils.isEmpty(readable.getReadUrl())
                    || !(ContentTypeUtils.isServerContent(playListItem.getSource())
                    || !TextUtils.isEmpty(readable.getDisplayText()))) {
                // 有URL或没有服务器内容，则走原来的逻辑
            } else {
                // Reached only when the read URL is empty and the item is server content or has
                // display text. Example: empty URL, a non-server source and non-empty text opens
                // here; a non-empty read URL falls through to the URL parse.
                BrowserActivity.openPlayListItem(this.activity, playListItem);
                return;
            }
        } else if (item instanceof ArticleReadable) {
            ArticleReadable readable = (ArticleReadable) item;
            String title = readable.getChapterItem().getTitle();
            String text = readable.getDisplayText();
            String url = readable.getChapterItem().getUrl();
            // A document is first derived from the chapter URL; when none results, the readable's
            // own text is used.
            DocumentItem documentItem = MetaDataHelper.createItemFromUrl(url);
            if (documentItem != null) {
                BrowserActivity.openDocument(this.activity, documentItem);
                return;
            } else if (!TextUtils.isEmpty(text)) {
                ArticleInfo articleInfo = new ArticleInfo();
                articleInfo.setTitle(title);
                articleInfo.setContent(text);
                articleInfo.setContentUrl(url);
                // The title, text and URL are wrapped as URL-parse metadata in a fresh play-list
                // record, which is then opened directly.
                PlayListItem listItem = BrowserActivity.buildArticleRecord(
                        MetaDataUtils.generateMetaData(articleInfo, ContentOrigin.URL_PARSE));
                BrowserActivity.openPlayListItem(this.activity, listItem);
                return;
            }
        }
        // Shared fallback for every case that did not return above.
        if (TextUtils.isEmpty(pageUrl)) {
            ToastUtils.showResId(this.activity, R.string.ra_web_analysix_fail);
        } else {
            this.activity.analyzeUrl(pageUrl,
                    new ParseResultCallback(this, pageUrl));
        }
    }
}
