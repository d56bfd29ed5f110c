/*
 * Bridges the condition framework to SyncListener: onSatisfied calls onSuccess and onFailed calls
 * onFailure on the listener given to the constructor.
 */
package com.iflytek.readassistant.biz.data.sync;

import com.iflytek.ys.core.condition.ConditionListener;

/**
 * 同步监听器适配类。
 *
 * <p>统一触发外部的监听回调。</p>
 */
final class SyncListenerAdapter extends ConditionListener {

    final SyncListener listener;

    SyncListenerAdapter(SyncListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSatisfied() {
        listener.onSuccess();
    }

    @Override
    public final void onFailed() {
        listener.onFailure();
    }

}
