/*
 * Handles the anonymous-login response for UidManager. It clears the in-flight flag, then either
 * caches a non-empty uid and tells every registered listener of the success, or sends a null
 * result or empty uid through onError, which tells each listener of the failure.
 */
package com.iflytek.readassistant.dependency.uid;

import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.login.AnonyLoginInfo;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

final class UidCallback implements Callback {

    final UidManager outer;
    UidCallback(UidManager outer) {
        this.outer = outer;
    }

    @Override
    public final void onResult(Object result, long id) {
        AnonyLoginInfo info = (AnonyLoginInfo) result;
        // Cleared before listeners run, so a listener can call requestUid again straight away.
        outer.setRequesting(false);
        if (info == null) {
            String error = "结果为空";
            onError("801706", error, id);
        } else {
            String uid = info.getUid();
            Logger.debug("UidManager", "onResult info = " + info);
            if (StringUtils.isEmpty(uid)) {
                String error = "数据为空";
                onError("801703", error, id);

            } else {
                //  缓存 uid，并且回复. 保证只有成功获取 uid 后，才才缓存
                outer.uidCache.setUid(uid);
                // The uid is cached before listeners are told, so getUid called inside
                // onUidReceived already returns it.
                for (UidListener listener : outer.listeners) {
                    listener.onUidReceived(info);
                }
            }
        }
    }

    @Override
    public final void onError(String errorCode, String errorDesc, long id) {
        Logger.debug("UidManager", "onError()| errorCode= " + errorCode
                + " errorDesc= " + errorDesc
                + " id= " + id);
        outer.setRequesting(false);
        for (UidListener listener : outer.listeners) {
            listener.onUidFailed();
        }
    }
}
