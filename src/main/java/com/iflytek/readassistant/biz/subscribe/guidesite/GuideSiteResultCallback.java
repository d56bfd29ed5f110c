/*
 * Receives the parsed site list. A non-empty list goes to a worker thread to be saved and applied;
 * errors are only logged, so the current list and cache stay unchanged.
 */
package com.iflytek.readassistant.biz.subscribe.guidesite;

import com.iflytek.ys.core.callback.BaseCallback;
import com.iflytek.ys.core.thread.TaskHandlers;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 获取推荐站点信息结果回调
 */
final class GuideSiteResultCallback extends BaseCallback {
    final GuideSiteInfoManager manager;

    GuideSiteResultCallback(GuideSiteInfoManager guideSiteInfoManager) {
        manager = guideSiteInfoManager;
    }

    @Override
    public final void onResult(Object object, long l) {
        List guideSiteInfoList = (List) object;
        Logger.d("GuideSiteInfoManager", (new StringBuilder()).
                append("onResult() | guideSiteInfoList = ").append(guideSiteInfoList).toString());
        // A null or empty result is ignored, so an empty reply can never wipe the cached sites.
        if (!CollectionUtils.isEmpty(guideSiteInfoList)) {
            // Keeps JSON building and the settings write off the thread that delivered the result.
            TaskHandlers.getWorkerHandler().post(
                    new SaveGuideSiteCacheTask(manager, guideSiteInfoList));
        }
    }

    @Override
    public final void onError(String s, String s1, long l) {
        Logger.d("GuideSiteInfoManager", "onError()");
    }
}
