/*
 * Click handler for the hint's subscribe button. It records click statistics, then toggles the
 * subscription through SubscribeManager. The direction comes from the manager's current state, not
 * from the button's selected state.
 */
package com.iflytek.readassistant.biz.explore.ui.hot;

import android.view.View;

import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeManager;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.umeng.event.DefaultUmengEventHelper;
import com.iflytek.readassistant.route.content.SubscribeInfo;

final class SubscribeClickListener implements View.OnClickListener {
    final SubscribeCallback owner;
    final SubscribeInfo subscribeInfo;

    SubscribeClickListener(SubscribeCallback owner, SubscribeInfo subscribeInfo) {
        this.owner = owner;
        this.subscribeInfo = subscribeInfo;
    }

    @Override
    public final void onClick(View v) {
        //统计页面点击事件
        DefaultUmengEventHelper.recordEvent("broadcast_subscribe_guide_click");
        DataStatisticsHelper.recordOpEvent("FT02009");

        //根据当前订阅状态切换
        if (SubscribeManager.getInstance().isSubscribed(
                subscribeInfo)) {
            // The button changes before the manager call, so the UI flips at once. If a subscribe
            // event for this name arrives later, SubscribeHintView.onEventMainThread sets the
            // button again from that event.
            SubscribeClickListener.this.owner.hintView.subscribeButton.setSelected(false);
            //取消订阅
            SubscribeManager.getInstance().unsubscribe(
                    subscribeInfo);
        } else {
            // Mirror of the unsubscribe branch: select first, then ask the manager to subscribe.
            SubscribeClickListener.this.owner.hintView.subscribeButton.setSelected(true);
            //订阅
            SubscribeManager.getInstance().subscribe(
                    subscribeInfo);
        }
    }
}
