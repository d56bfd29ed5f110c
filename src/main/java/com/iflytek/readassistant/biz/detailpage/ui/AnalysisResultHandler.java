/*
 * Receives the outcome of analysing a web page for the browser activity. On success it hides the
 * progress indicator, hands the analysis info to an optional ContentCallback, and then refreshes
 * the play button. On failure it only hides the progress and shows a toast.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisCallback;
import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisInfo;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.ui.ToastUtils;

/**
 * @desc 网页解析结果的callback
 */
final class AnalysisResultHandler implements WebAnalysisCallback {
    AnalysisResultHandler(BrowserActivity activity, ContentCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onResult(WebAnalysisInfo info) {
        this.activity.hideProgress();
        if(this.callback != null) {
            this.callback.onContentReady(info);
        }

        // Runs after the content callback so the play button reflects anything the callback has
        // just stored, such as a saved play list.
        this.activity.updatePlayButton();
    }

    @Override
    public final void onError(String sourceUrl, String errorCode) {
        // The content callback is not told about the failure, so it sees no call at all when
        // analysis fails.
        this.activity.hideProgress();
        ToastUtils.showResId(this.activity, R.string.ra_web_analysix_fail);
    }

    final BrowserActivity activity;
    final ContentCallback callback;
}
