/*
 * Takes the parsed banner list for one channel and makes it that channel's new cache. It drops the
 * old memory entry and the stored rows, stamps and stores each new banner, then reports to the
 * caller and posts a channel event on the banner bus. Errors only reach the caller.
 */
package com.iflytek.readassistant.biz.banner.model;

import com.iflytek.readassistant.biz.explore.event.ChannelEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.banner.model.BannerInfo;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.callback.DataCallback;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

final class BannerRequestCallback implements Callback {
    private DataCallback<List<BannerInfo>> callback;
    final BannerModelImpl model;
    /**
     * BannerChannelFilter reads this to select the channel's stored rows.
     */
    String channelId;

    public BannerRequestCallback(BannerModelImpl bannerModelImpl, String cId, DataCallback<List<BannerInfo>> cb) {
        model = bannerModelImpl;
        channelId = cId;
        callback = cb;
    }

    @Override
    public final void onResult(Object response, long uid) {
        @SuppressWarnings("unchecked")
        List<BannerInfo> resultList = (List<BannerInfo>) response;

        // 清除该栏目的旧缓存
        model.channelCache.remove(channelId);
        model.dbCache.replaceList(model.dbCache.queryListWithLimit(0, new BannerChannelFilter(this)));

        if (!CollectionUtils.isEmpty(resultList)) {
            // 缓存数据
            for (int i = 0; i < resultList.size(); i++) {
                BannerInfo bi = resultList.get(i);
                // Each banner gets a fresh unique id and its list index as order, so three results
                // get 0, 1 and 2, and ModelInitRunnable's sort restores this order after a
                // restart.
                bi.setUniqueId(UUID.randomUUID().toString());
                bi.setChannelId(channelId);
                bi.setOrder(i);
            }
            // This same list object is inserted into the database; the caller receives a copy
            // below.
            model.channelCache.put(channelId, resultList);

            // banner 数据缓存到数据库
            model.dbCache.insertList(resultList);
        }

        if(callback != null) {
            // A null or empty result is reported as null, the same as queryBannerCache does.
            List<BannerInfo> result = CollectionUtils.isEmpty(resultList) ? null :
                    new ArrayList<>(resultList);
            callback.onSuccess(result);
        }

        // 发送事件通知
        EventBusManager.getBus(EventBusKeys.BANNER)
                .post(new ChannelEvent("0", "", channelId));
    }

    @Override
    public final void onError(String code, String errMsg, long uid) {
        if(callback != null) {
            callback.onFailure(code, errMsg);
        }
    }
}
