/*
 * Ticks once per second for the given duration, copying the remaining time into the manager and
 * posting a change event each tick. Expiry is handled by CountdownFinishTask, posted with the same
 * delay, so onFinish does nothing.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.countdown;

import android.os.CountDownTimer;

import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;

final class CountdownTicker extends CountDownTimer {
    final CountdownManager manager;
    CountdownTicker(CountdownManager tmp, long millisInFuture) {
        super(millisInFuture, 1000);
        manager = tmp;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        manager.remainingMillis = millisUntilFinished;
        EventBusManager.getBus(EventBusKeys.COUNTDOWN).post(new CountdownChangedEvent());
    }

    @Override
    public void onFinish() {

    }
}
