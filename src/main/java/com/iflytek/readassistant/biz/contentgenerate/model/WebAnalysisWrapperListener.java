/*
 * Passes WebAnalysisHelper's outcome on to the wrapper's current WebAnalysisCallback. A null info
 * becomes error 800002, and a non-null info is passed on unchanged. A helper error is forwarded
 * only when its code is non-empty, so an empty code produces no callback at all.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.detailpage.util.ArticleDetailConverter;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 本地地址解析包装类的解析逻辑监听
 */
final class WebAnalysisWrapperListener implements WebAnalysisListener {

    /**
     * 源web解析对象
     */
    final WebAnalysisWrapper webAnalysisWrapper;

    WebAnalysisWrapperListener(WebAnalysisWrapper web) {
        webAnalysisWrapper = web;
    }

    @Override
    public final void onResult(final String sourceUrl, final WebAnalysisInfo webAnalysisInfo) {
        Logger.debug("WebAnalysisWrapper", "onResult url = " + sourceUrl);
        // 手动置failReason
        String failReason = null;
        if (webAnalysisInfo == null) {
            failReason = "800002";
        }
        // failReason is set only for a null info, so this branch runs exactly when webAnalysisInfo
        // is null.
        if (!TextUtils.isEmpty(failReason)) {
            if (webAnalysisWrapper.listener != null) {
                webAnalysisWrapper.listener.onError(sourceUrl, failReason);
            }
            return;
        }

        // 成功时,直接调用
        Logger.debug("WebAnalysisWrapper", "onResult web info = " + webAnalysisInfo);
        if (webAnalysisInfo != null) {
            if (webAnalysisWrapper.listener != null) {
                webAnalysisWrapper.listener.onResult(webAnalysisInfo);
                String sourceUrls = null;
                // The detail url is computed only for the log line below and does not change what
                // the caller receives.
                if (webAnalysisInfo.getArticleInfo() != null) {
                    sourceUrls = ArticleDetailConverter.getDetailUrl(webAnalysisInfo.getArticleInfo());
                }
                Logger.debug("WebAnalysisWrapper", "sendResult() sourceUrl = " + sourceUrls);
            }
        }
    }

    @Override
    public final void onError(String sourceUrl, String errorCode) {
        Logger.debug("WebAnalysisWrapper", "onError url = " + sourceUrl + " error = " + errorCode);
        // 若errorCode存在,则进行错误回调
        if (!TextUtils.isEmpty(errorCode)) {
            if (webAnalysisWrapper.listener != null) {
                webAnalysisWrapper.listener.onError(sourceUrl, errorCode);
            }
        }
    }
}
