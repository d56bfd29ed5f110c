/*
 * Receives the device registration result from Umeng. On success the id is logged, written to the
 * push log when non-empty, stored on the wrapper for getRegisterId, and then passed to the
 * optional RegisterCallback.
 */
package com.iflytek.ys.common.push;

import android.text.TextUtils;

import com.iflytek.ys.core.util.log.Logger;
import com.umeng.message.IUmengRegisterCallback;

final class PushRegisterCallback implements IUmengRegisterCallback {
    final UmengPushWrapper wrapper;
    private RegisterCallback callback;

    public PushRegisterCallback(UmengPushWrapper umengPushWrapper, RegisterCallback registerCallback) {
        this.wrapper = umengPushWrapper;
        this.callback = registerCallback;
    }

    public void onSuccess(String str) {
        Logger.debug("UmengPushWrapperImpl", "onRegistered registerId = " + str);
        if (!TextUtils.isEmpty(str)) {
            PushLog.log("registerId = " + str);
        }
        // The id is stored before the callback runs, so getRegisterId already returns it inside
        // onRegistered. An empty id is stored as well.
        this.wrapper.setRegisterId(str);
        if (this.callback != null) {
            this.callback.onRegistered(str);
        }
    }

    /**
     * A failure is only logged; the RegisterCallback is not told.
     */
    public void onFailure(String str, String str2) {
        Logger.debug("UmengPushWrapperImpl", "onFailure error = " + str);
    }
}
