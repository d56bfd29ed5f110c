/*
 * Handles the share-status reply requested by RedDotManager.requestShareRedDot. A non-empty list
 * of changed articles records the fetch time, turns on the my-document and share flags, adds the
 * ids to shareStatusMap, notifies the share and favorite buses, and persists the map. An empty
 * list or an error leaves everything unchanged, so the next request reuses the old base time.
 */
package com.iflytek.readassistant.biz.listenfavorite.model;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.share.model.ShareEntryRoute;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.settings.SettingsStore;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

final class ShareRedDotCallback implements Callback {
    
    final RedDotManager manager;
    
    ShareRedDotCallback(RedDotManager mgr){
        manager = mgr;
    }

    @Override
    public final void onResult(Object result, long requestId) {
        // The result is cast without a check to a list of ArticleInfo.
        List<ArticleInfo> changeList = (List<ArticleInfo>) result;
        Logger.d(RedDotManager.TAG, "onResult() " + changeList.size()
                + " article status changed");
        if (!CollectionUtils.isEmpty(changeList)) {
            // 更新最近获取状态的时间
            SettingsStore.getInstance(RedDotManager.SP_NAME_SETTING).put(RedDotManager.KEY_LAST_GET_RED_DOT_TIME, System
                    .currentTimeMillis());
            // Flags are written before the bus posts below, so subscribers read the new values.
            RedDotManager.setNeedShowMyDocumentRedDot(true);
            RedDotManager.setNeedShowShareRedDot(true);
            // 将改变状态的id存入内存和本地
            synchronized (manager.shareStatusMap) {
                for (ArticleInfo info : changeList) {
                    String id = info.getArticleId();
                    // Empty ids are skipped, as the loader and persist task also do.
                    if (!TextUtils.isEmpty(id)) {
                        manager.shareStatusMap.put(id, id);
                    }
                }
            }
            // The share list gets its own route event, separate from the favorite-bus
            // notification.
            EventBusManager.getBus(EventBusKeys.SHARE)
                    .post(new ShareEntryRoute());
            RedDotManager.notifyRedDotChanged();
            // Runs after the map is updated; the posted task takes the map lock again when it
            // writes.
            manager.persistShareStatus();
        }
    }

    @Override
    public final void onError(String errorCode, String errorDetail,
            long requestId) {
        // Errors are only logged; no flag, time or map entry changes.
        Logger.d(RedDotManager.TAG, "onError() errorCode = " + errorCode
                + ", errorDetail = " + errorDetail);
    }
}
