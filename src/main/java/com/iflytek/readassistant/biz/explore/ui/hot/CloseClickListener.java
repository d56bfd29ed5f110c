/*
 * Click handler for the hint's close button. It hides the hint, and when the shown subscription is
 * not subscribed it records the name in the local cache, so later refreshData calls for that name
 * return before any request is sent.
 */
package com.iflytek.readassistant.biz.explore.ui.hot;

import android.view.View;

import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeManager;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribedIdCache;
import com.iflytek.readassistant.route.content.SubscribeInfo;

/**
 * 关闭订阅提示
 */
final class CloseClickListener implements View.OnClickListener {
    final SubscribeCallback owner;
    final SubscribeInfo subscribeInfo;

    CloseClickListener(SubscribeCallback owner, SubscribeInfo subscribeInfo) {
        this.owner = owner;
        this.subscribeInfo = subscribeInfo;
    }

    @Override
    public final void onClick(View v) {

        CloseClickListener.this.owner.hintView.setVisibility(View.GONE);
        //本地缓存订阅名称
        if (!SubscribeManager.getInstance().isSubscribed(subscribeInfo)) {
            // The name is cached even though nothing was subscribed; SubscribeHintView.refreshData
            // checks this cache, so this is what keeps the hint away for that name.
            SubscribedIdCache.getInstance().addSubscribedId(subscribeInfo.getName());
        }
    }
}
