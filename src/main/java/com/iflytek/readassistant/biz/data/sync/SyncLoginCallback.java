/*
 * Forwards the result of a uid request to the ConditionCallback held by its SyncTaskRunner: a
 * received uid reports success, a failed request reports failure. The callback is read when the
 * result arrives rather than at construction, and if none has been set the result is dropped. The
 * login info itself is not used.
 */
package com.iflytek.readassistant.biz.data.sync;

import com.iflytek.readassistant.dependency.uid.UidListener;
import com.iflytek.ys.core.login.AnonyLoginInfo;

/**
 * 登陆回调。
 *
 * <p>将uid请求的成功或失败转给条件任务的回调。</p>
 */
final class SyncLoginCallback implements UidListener {

    final SyncTaskRunner owner;

    SyncLoginCallback(SyncTaskRunner owner) {
        this.owner = owner;
    }

    @Override
    public final void onUidReceived(AnonyLoginInfo loginInfo) {
        if (owner.callback != null) {
            owner.callback.onSuccess();
        }
    }

    @Override
    public final void onUidFailed() {
        if (owner.callback != null) {
            owner.callback.onFailure();
        }
    }

}
