/*
 * Forwards each broadcast it receives to the refreshTime method of the presenter that created it,
 * which registers it only for the minute tick.
 */
package com.iflytek.readassistant.biz.broadcast.presenter.lockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class TimeTickReceiver extends BroadcastReceiver {

    final LockScreenPresenterImpl presenter;

    TimeTickReceiver(LockScreenPresenterImpl presenterImpl) {
        super();
        this.presenter = presenterImpl;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.presenter.refreshTime();
    }
}
