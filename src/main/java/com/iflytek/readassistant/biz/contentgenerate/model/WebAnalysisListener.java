/*
 * Receives the analysis result or an error code for a URL.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

interface WebAnalysisListener {

    /**
     * 获取解析结果回调
     */
    void onResult(String url, WebAnalysisInfo analysisInfo);

    /**
     * 获取网页解析错误回调
     */
    void onError(String url, String errorCode);
}
