/*
 * Main-thread task that tells the article edit activity a web analysis request failed.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.edit;

final class ErrorPoster implements Runnable
{
    final ActivityResultListener outer;
    final String errorCode;
    
    ErrorPoster(ActivityResultListener localActivityResultCallback, String errorCode)
    {
        this.outer = localActivityResultCallback; // ActivityResultListener
        this.errorCode = errorCode; // 错误码
    }
    
    @Override
    public final void run()
    {
        // The stored errorCode is not passed on; the activity handles every failure the same way.
        this.outer.activity.handleWebAnalysisError(); // 调用 onArticleError 方法
    }
}
