/*
 * Receiver for the subscription changes that SubscribeNotifier fans out; SubscribeInfoView
 * implements it.
 */
package com.iflytek.readassistant.biz.explore.ui.hot;

import com.iflytek.readassistant.route.content.SubscribeInfo;

public interface SubscribeChangeListener {
    void onSubscribeChanged(SubscribeInfo subscribeInfo);
}
