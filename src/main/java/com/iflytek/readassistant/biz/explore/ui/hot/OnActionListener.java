/*
 * Callback that SubscribeInfoView invokes after its subscribe button toggles a subscription.
 */
package com.iflytek.readassistant.biz.explore.ui.hot;

public interface OnActionListener {
    void onAction();
}
