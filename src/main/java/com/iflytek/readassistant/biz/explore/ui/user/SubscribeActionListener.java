/*
 * Listener that SubscribeInfoAdapter attaches to each row view; when the row reports an action, it
 * only records an analytics event and changes no list or presenter state.
 */
package com.iflytek.readassistant.biz.explore.ui.user;

import com.iflytek.readassistant.biz.explore.ui.hot.OnActionListener;
import com.iflytek.readassistant.dependency.statisitics.umeng.event.DefaultUmengEventHelper;

final class SubscribeActionListener implements OnActionListener {

    final SubscribeInfoAdapter adapter;

    SubscribeActionListener(SubscribeInfoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onAction() {
        // 统计事件
        DefaultUmengEventHelper.recordEvent(
                "subscribeManager_subscribe_action_click");
    }
}
