/*
 * Counts subscribe-button clicks on rows of the manage list by recording an analytics event;
 * SubscribeInfoAdapter creates one per row binding and hands it to the row view.
 */
package com.iflytek.readassistant.biz.explore.ui.manage;

import com.iflytek.readassistant.biz.explore.ui.hot.OnActionListener;
import com.iflytek.readassistant.dependency.statisitics.umeng.event.DefaultUmengEventHelper;

final class SubscribeActionCallback implements OnActionListener {
    final SubscribeInfoAdapter adapter;

    SubscribeActionCallback(SubscribeInfoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onAction() {
        DefaultUmengEventHelper.recordEvent("subscribeManager_subscribe_action_click");
    }
}
