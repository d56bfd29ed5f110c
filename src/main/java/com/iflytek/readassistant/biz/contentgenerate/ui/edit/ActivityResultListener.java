/*
 * Receives web analysis callbacks for the article edit activity and hands each outcome to the main
 * thread. A result is wrapped in ResultPoster and an error in ErrorPoster. Each is posted to the
 * main handler, so the activity's handlers run there instead of on the calling thread.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.edit;

import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisCallback;
import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisInfo;
import com.iflytek.ys.core.thread.TaskHandlers;
import com.iflytek.ys.core.util.log.Logger;

final class ActivityResultListener implements WebAnalysisCallback
{
    final ArticleEditActivity activity;
    
    ActivityResultListener(ArticleEditActivity activity)
    {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void onResult(WebAnalysisInfo info)
    {
        Logger.debug("ArticleEditActivity", "onResult");
        // Posting returns immediately; the activity sees the result only once the main looper runs
        // the poster.
        TaskHandlers.getMainHandler().post(new ResultPoster(this, info)); // 在主线程中调用 activity 的 onArticleResult 方法传入 info
    }
    
    @Override
    public final void onError(String requestId, String errorCode)
    {
        Logger.debug("ArticleEditActivity", "onError errorCode = " + errorCode);
        // The error code is logged here, but the activity's error handler receives no arguments.
        TaskHandlers.getMainHandler().post(new ErrorPoster(this, errorCode)); // 在主线程中处理错误
    }
}
