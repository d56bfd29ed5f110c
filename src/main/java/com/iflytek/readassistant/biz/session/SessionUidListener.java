/*
 * Listens for the app's anonymous uid and sets it on the passport SDK config when it arrives. A
 * failure to obtain the uid triggers no action.
 */
package com.iflytek.readassistant.biz.session;

import com.iflytek.drip.passport.sdk.SdkConfig;
import com.iflytek.readassistant.dependency.uid.UidListener;
import com.iflytek.ys.core.login.AnonyLoginInfo;
import com.iflytek.ys.core.util.log.Logger;

final class SessionUidListener implements UidListener {
    final SessionModuleImpl module;

    SessionUidListener(SessionModuleImpl module) {
        this.module = module;
    }

    @Override
    public final void onUidReceived(AnonyLoginInfo data) {
        Logger.debug("SessionModuleImpl", "notify AccountPlatform.setUid");
        SdkConfig.setUid(data.getUid());
    }

    @Override
    public final void onUidFailed() {
    }
}
