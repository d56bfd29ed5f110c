/*
 * Handles the reply to the init request that BaiduOcrAbilityImpl starts. a(Object) stores c() of
 * the reply as ocrResult, while the error overload leaves ocrResult unset. Both clear
 * initializing, pass the outcome to each callback queued in pendingCallbacks, and then remove
 * those callbacks.
 */
package com.iflytek.ys.common.ocr;

import com.baidu.ocr.sdk.f;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

final class AccessTokenCallback implements f {
    final BaiduOcrAbilityImpl outer;

    AccessTokenCallback(BaiduOcrAbilityImpl outer) {
        this.outer = outer;
    }

    @Override
    public final void a(Object result) {
        com.baidu.ocr.sdk.b.a_2 accessToken = (com.baidu.ocr.sdk.b.a_2) result;
        Logger.debug("BaiduOCRAbilityImpl", "onResult()| result= " + accessToken);
        outer.ocrResult = accessToken.c();
        outer.initializing = false;
        // The copy fixes which callbacks are notified. A callback queued during the loop is not in
        // it, so removeAll leaves that callback pending.
        List<ResultCallback<String>> notified = new ArrayList<>(outer.pendingCallbacks);
        for (ResultCallback<String> callback : notified) {
            if (callback != null) {
                callback.onSuccess(outer.ocrResult);
            }
        }
        // The notified callbacks are removed after notifying, so each callback hears at most once per request.
        outer.pendingCallbacks.removeAll(notified);
    }

    @Override
    public final void a(com.baidu.ocr.sdk.a.a_2 error) {
        Logger.error("BaiduOCRAbilityImpl", "onError()| error happened", error);
        // ocrResult stays null on this path, so the next init call starts a fresh request.
        outer.initializing = false;
        List<ResultCallback<String>> notified = new ArrayList<>(outer.pendingCallbacks);
        for (ResultCallback<String> callback : notified) {
            if (callback != null) {
                callback.onFailure("-1", error.getMessage());
            }
        }
        outer.pendingCallbacks.removeAll(notified);
    }
}
