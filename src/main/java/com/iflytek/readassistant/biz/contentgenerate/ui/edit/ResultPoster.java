/*
 * Main-thread task that delivers a web analysis result to the article edit activity.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.edit;

import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisInfo;

final class ResultPoster implements Runnable
{
    final ActivityResultListener outer;
    final WebAnalysisInfo result;
    
    ResultPoster(ActivityResultListener localActivityResultCallback, WebAnalysisInfo webAnalysisInfo)
    {
        this.outer = localActivityResultCallback; // ActivityResultListener
        this.result = webAnalysisInfo; // 网页分析信息
    }
    
    /**
     * Runs on the main handler after ActivityResultListener posts it.
     */
    @Override
    public final void run()
    { this.outer.activity.handleWebAnalysis(this.result);
    }
}
