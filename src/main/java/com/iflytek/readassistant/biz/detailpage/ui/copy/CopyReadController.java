/*
 * Drives the copy-to-read dialog. handleContent shows a trimmed preview of the copied content in
 * the view, and read turns that content into an article and saves it through DocumentHandler. Text
 * that looks like a URL is first parsed as a web page, and the result is posted back to the main
 * handler. Other text becomes an article directly, titled from the text itself. The view is held
 * until release; after that, errors are dropped but saves still go through.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisCallback;
import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisInfo;
import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisWrapper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentHandler;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.PlayMode;
import com.iflytek.readassistant.dependency.base.convert.AppUtils;
import com.iflytek.readassistant.route.content.ContentOrigin;
import com.iflytek.readassistant.route.content.MetaData;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.ys.core.thread.TaskHandlers;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 复制朗读：复制的是链接时先解析网页，是文字时直接朗读；立即朗读或加入列表下一条
 */
public final class CopyReadController {
    private static final String TAG = "CopyReadController";
    private static final String URL_PATTERN = "((http|ftp|https):\\/\\/)?[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@×*{}?^=%&amp;:/~\\+#]*[\\w\\-\\@×*{}?^=%&amp;/~\\+#])?";
    /** 弹窗中预览的最多字数 */
    private static final int PREVIEW_LENGTH = 100;

    private CopyReadView view;

    public CopyReadController(CopyReadView view) {
        this.view = view;
    }

    /**
     * 显示复制的内容
     */
    public void handleContent(boolean fromShare, String content) {
        Logger.debug(TAG, "handleContent() fromShare = " + fromShare);
        if (view == null) {
            return;
        }
        // Whitespace-only content counts as empty, so copying only spaces shows the empty-content
        // error.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(content.trim())) {
            view.showError("复制的内容为空");
            return;
        }
        String text = content.trim();
        view.showPlayContent(text.length() > PREVIEW_LENGTH ? text.substring(0, PREVIEW_LENGTH) + "..." : text);
    }

    /**
     * 朗读复制的内容
     *
     * @param playNow true立即朗读，false加入列表稍后朗读
     */
    public void read(final boolean playNow, boolean fromShare, String content) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(content.trim())) {
            return;
        }
        final String text = content.trim();
        // Only the plain-text branch uses this value; a parsed page is always saved with
        // url_parse.
        final RouteSource source = fromShare ? RouteSource.url_parse : RouteSource.copy_read;
        if (isUrl(text)) {
            String url = text.startsWith("http://") || text.startsWith("https://") ? text : "http://" + text;
            new WebAnalysisWrapper().getWebAnalysisResult(url, new WebAnalysisCallback() {
                @Override
                public void onResult(final WebAnalysisInfo info) {
                    // Both callbacks post to the main handler, so the view update and the save run
                    // on the main thread whatever thread delivers the result.
                    TaskHandlers.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (info == null || info.getArticleInfo() == null) {
                                showError("暂不支持该网页的朗读");
                                return;
                            }
                            save(MetaDataUtils.generateMetaData(info.getArticleInfo(), ContentOrigin.URL_PARSE),
                                    playNow, RouteSource.url_parse);
                        }
                    });
                }

                @Override
                public void onError(String sourceUrl, String errorCode) {
                    Logger.debug(TAG, "read() analysis error = " + errorCode);
                    TaskHandlers.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            showError("暂不支持该网页的朗读");
                        }
                    });
                }
            });
        } else {
            // Non-URL text is saved as its own article, with progress 0.0 and a title extracted
            // from the text.
            save(MetaDataUtils.createMetaData(AppUtils.extractTitle(text), text, 0.0), playNow, source);
        }
    }

    private void save(MetaData metaData, boolean playNow, RouteSource source) {
        // playNow decides both the play mode and the flag passed beside it: true plays in the
        // background, false only adds the article to the list.
        DocumentHandler.getInstance().saveArticleDocument(metaData,
                playNow ? PlayMode.playBackground : PlayMode.noPlay, source, playNow, true, true, null);
    }

    private void showError(String message) {
        if (view != null) {
            view.showError(message);
        }
    }

    private static boolean isUrl(String text) {
        // Any character in U+4E00..U+9FBF rules out a URL before the pattern is tried, so text
        // containing Chinese is always read as plain text.
        boolean hasChinese = java.util.regex.Pattern.compile("[\\u4E00-\\u9FBF]").matcher(text).find();
        return !hasChinese && StringUtils.matches(URL_PATTERN, text);
    }

    public void release() {
        // Dropping the view turns later showError calls into no-ops, including those from parse
        // callbacks still in flight.
        view = null;
    }
}
