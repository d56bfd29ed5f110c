/*
 * Bridges the Umeng UTrack callback to an AliasCallback by turning its success flag into a call to
 * one of the two callback methods.
 */
package com.iflytek.ys.common.push;

import com.umeng.message.UTrack;

final class AliasCallbackAdapter implements UTrack.ICallBack {
    final AliasManagerImpl manager;
    final AliasCallback callback;

    AliasCallbackAdapter(AliasManagerImpl aliasManagerImpl, AliasCallback aliasCallback) {
        this.manager = aliasManagerImpl;
        this.callback = aliasCallback;
    }

    /**
     * The message string is passed on only for a failure; on success it is dropped.
     */
    public void onMessage(boolean z, String str) {
        if (z) {
            this.callback.onSuccess();
        } else {
            this.callback.onFailure(str);
        }
    }
}
