/*
 * Loads every stored banner on a worker thread and groups the banners by channel id into the
 * model's channel map. It then sorts each group by order, moves the model state through inited to
 * working, and reports success to initCallback.
 */
package com.iflytek.readassistant.biz.banner.model;

import com.iflytek.readassistant.route.banner.model.BannerInfo;
import com.iflytek.ys.common.state.WorkState;
import com.iflytek.ys.core.callback.DataCallback;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class ModelInitRunnable implements Runnable {
    final BannerModelImpl model;
    final DataCallback initCallback;

    ModelInitRunnable(BannerModelImpl bannerModelImpl, DataCallback dataCallback) {
        model = bannerModelImpl;
        initCallback = dataCallback;
    }

    @Override
    public final void run() {
        // 查询数据库构建内存列表
        List<BannerInfo> dbCaches = model.dbCache.queryListWithLimit(0, null);
        if (!CollectionUtils.isEmpty(dbCaches)) {
            for (BannerInfo banner : dbCaches) {
                String channelId = banner.getChannelId();
                List<BannerInfo> list = model.channelCache.get(channelId);
                if (list == null) {
                    list = new ArrayList<>();
                    model.channelCache.put(channelId, list);
                }
                list.add(banner);
            }

            // 根据 order 排序栏目轮播图
            for (List<BannerInfo> list : model.channelCache.values()) {
                // Sorting puts each channel's banners back in the index order they were given when
                // cached.
                Collections.sort(list, BannerModelImpl.orderComparator);
            }
        }

        // model 初始化完成
        model.state.setState(WorkState.inited);
        // Working is set last because queries and requests act only in that state; success is
        // reported even when the database held nothing.
        model.state.setState(WorkState.working);
        if (initCallback != null) {
            initCallback.onSuccess(null);
        }
    }
}
