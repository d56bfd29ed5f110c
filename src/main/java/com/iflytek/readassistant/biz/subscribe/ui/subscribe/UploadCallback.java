/*
 * Finishes an upload started by the guide view. On success it posts a SearchRoute on the article
 * bus and hides the guide. On failure a silent upload ends the same way, while a visible one shows
 * a failure toast and returns to the result grid so the user can press finish again.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import android.view.View;

import com.iflytek.readassistant.biz.subscribe.ui.article.model.SearchRoute;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 上传回调
 */

final class UploadCallback implements Callback<Object>{
    final SubscribeGuideView guideView;
    private boolean isSilent;

    public UploadCallback(SubscribeGuideView guideView, boolean isSilent){
        this.guideView = guideView;
        this.isSilent = isSilent;
    }

    @Override
    public final void onResult(Object result, long sid) {
        Logger.d(TAG, "onResult()");
        EventBusManager.getBus(EventBusKeys.ARTICLE).post(new SearchRoute());
        guideView.setVisibility(View.GONE);
    }

    @Override
    public final void onError(String type, String errorDesc, long sid) {
        Logger.d(TAG, "onError() | errorCode = " + type + " , " + errorDesc);
        if (isSilent) {
            EventBusManager.getBus(EventBusKeys.ARTICLE).post(new SearchRoute());
            guideView.setVisibility(View.GONE);
        } else {
            guideView.showToast("上传公众号失败");
            // The adapter is untouched, so the grid reappears with the same check marks in place
            // of the spinner.
            guideView.showResultPart();
        }
    }

    private static final String TAG = "SubscribeGuideView";
}
