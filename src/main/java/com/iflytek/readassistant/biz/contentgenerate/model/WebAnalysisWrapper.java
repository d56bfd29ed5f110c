/*
 * Checks a source URL and hands it to WebAnalysisHelper, with a WebAnalysisWrapperListener passing
 * its outcome on to the caller's WebAnalysisCallback.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import android.text.TextUtils;

import com.iflytek.ys.core.util.log.Logger;

/**
 * 地址解析的外层封装类,实际解析逻辑由WebAnalysisHelper完成
 */
public final class WebAnalysisWrapper {
    /**
     * 地址解析包装类的回调监听
     */
    WebAnalysisCallback listener;
    /**
     * 地址解析逻辑类
     */
    private WebAnalysisHelper analyzer;

    public WebAnalysisWrapper() {
        analyzer = new WebAnalysisHelper();
    }

    /**
     * 地址解析逻辑
     *
     * @param sourceUrl 原始地址
     */
    public final void getWebAnalysisResult(String sourceUrl, WebAnalysisCallback listener) {
        Logger.debug("WebAnalysisWrapper", "getWebAnalysisResult url = " + sourceUrl);
        // 参数判断
        if (TextUtils.isEmpty(sourceUrl)) {
            Logger.debug("WebAnalysisWrapper", "getWebAnalysisResult param not legal");
            // An empty or null url is rejected at once with 300006, and the stored listener is
            // left as it was.
            listener.onError(sourceUrl, "300006");
            return;
        }
        // Kept on the wrapper instead of being passed along, so a second call replaces the
        // listener that results from earlier calls will reach.
        this.listener = listener;
        if (analyzer != null) {
            analyzer.getWebAnalysis(sourceUrl, new WebAnalysisWrapperListener(this));
        }
    }
}
