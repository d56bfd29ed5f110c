/*
 * Handles the fetched list of the current user's subscriptions for SubscribeManager. On success it
 * posts a SubscribeEvent with no info on the subscribe bus, then either replaces the locally
 * stored id list with the returned ids or clears the stored ids when none came back. Errors are
 * only logged.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.biz.explore.ui.user.UserSubscribeManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.content.SubscribeInfo;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载回调
 */

final class ManagerLoadCallback implements GetUserSubscribeListener {

    final SubscribeManager manager;

    ManagerLoadCallback(SubscribeManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onSuccess(List<SubscribeInfo> subscribeInfoList, boolean hasMore) {
        Logger.d(TAG, "onSuccess() | subscribeInfoList = " + subscribeInfoList + " , hasMore = " + hasMore);
        EventBusManager.getBus(EventBusKeys.SUBSCRIBE).post(new SubscribeEvent(null));
        // A null list and an empty list are treated the same: the cache is cleared rather than
        // saved as an empty list.
        if (CollectionUtils.isEmpty(subscribeInfoList)) {
            UserSubscribeManager.getInstance().clearSubscribeIdCache();
        } else {
            List<String> subIdList = new ArrayList<>();
            for (SubscribeInfo info : subscribeInfoList) {
                // Null entries are skipped, e.g. three returned items with one null save two ids.
                if (info != null) {
                    subIdList.add(info.getSubId());
                }
            }
            UserSubscribeManager.getInstance().saveSubscribeIdList(subIdList);
        }
    }

    @Override
    public final void onError(String errorCode, long requestId) {
        Logger.d(TAG, "onError() | errorCode = " + errorCode + " , requestId = " + requestId);
    }

    private static final String TAG = "SubscribeManager";
}
