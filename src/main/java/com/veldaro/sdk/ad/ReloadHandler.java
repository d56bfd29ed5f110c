/*
 * Schedules reloads for BaseAd: message 0, sent now or after the retry interval, calls load();
 * other codes are ignored.
 */
package com.veldaro.sdk.ad;

import android.os.Handler;
import android.os.Message;

import com.veldaro.sdk.core.util.Logger;

public final class ReloadHandler extends Handler {

    final BaseAd ad;

    public ReloadHandler(BaseAd ad) {
        // The no-argument Handler constructor binds to the constructing thread's Looper, so load()
        // runs on that thread.
        super();
        this.ad = ad;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            Logger.info("APBaseAD", "handle reload msg.");
            ad.load();
            break;
        }
    }
}
