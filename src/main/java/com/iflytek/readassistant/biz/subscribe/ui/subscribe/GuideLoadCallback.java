/*
 * Receives the recommended-account list for the guide view and picks its state. An empty result
 * shows a message that cannot be tapped. A non-empty one fills the grid and refreshes the finish
 * button. An error shows a message that can be tapped to retry.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.route.content.SubscribeInfo;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 加载回调
 */

final class GuideLoadCallback implements GetUserSubscribeListener{
    final SubscribeGuideView guideView;

    GuideLoadCallback(SubscribeGuideView guideView){
        this.guideView = guideView;
    }

    @Override
    public final void onSuccess(List<SubscribeInfo> subscribeInfoList, boolean hasMore) {
        Logger.d(TAG, "onSuccess() | subscribeInfoList = " + subscribeInfoList
                + " , hasMore = " + hasMore);
        if (subscribeInfoList.isEmpty()) {
            // Passing false leaves the error area unclickable, so an empty result cannot be
            // retried by tapping; only onError enables the retry.
            guideView.showErrorPart("木有推荐的公众号", false);
        } else {
            guideView.showSubscribeList(subscribeInfoList);
            guideView.updateFinishButton();
        }
    }

    @Override
    public final void onError(String errorCode, long requestId) {
        Logger.d(TAG, "onError() | errorCode = " + errorCode + " , requestId = " + requestId);
        guideView.showErrorPart("获取推荐公众号失败", true);
    }

    private static final String TAG = "SubscribeGuideView";

}
