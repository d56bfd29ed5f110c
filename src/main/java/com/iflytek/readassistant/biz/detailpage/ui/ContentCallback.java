/*
 * Callback that receives the web analysis result once content is ready.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisInfo;

/**
 * 内容回调
 */
interface ContentCallback {
    void onContentReady(WebAnalysisInfo contentInfo);
}
