/*
 * Bridges UidManager callbacks to an ObserveUidCrashHelper. A received uid becomes the crash
 * helper's user id, and a failure leaves it unset.
 */
package com.iflytek.readassistant.dependency.crash;

import com.iflytek.readassistant.dependency.uid.UidListener;
import com.iflytek.ys.core.login.AnonyLoginInfo;
import com.iflytek.ys.core.util.log.Logger;

final class UidObserver implements UidListener {

    final ObserveUidCrashHelper owner;

    UidObserver(ObserveUidCrashHelper observeUidCrashHelper) {
        this.owner = observeUidCrashHelper;
    }

    @Override
    public final void onUidReceived(AnonyLoginInfo usrInfo) {
        Logger.debug("ObserveUidCrashHelper","notify ObserveUidCrashHelper.setUid");
        // Goes through the owner, which forwards setUserId to the wrapped helper.
        owner.setUserId(usrInfo.getUid());
    }

    @Override
    public final void onUidFailed() {
    }
}
