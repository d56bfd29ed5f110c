/*
 * The first init call starts the SDK request and sets initializing. Later calls made during that
 * request only queue their callbacks, which AccessTokenCallback answers when the reply arrives.
 * Once ocrResult is set, init answers from it at once. recognizeGeneral sends each image as its
 * own request, and the reply goes to an OcrResultCallback.
 */
package com.iflytek.ys.common.ocr;

import android.content.Context;

import com.baidu.ocr.sdk.b.b;
import com.iflytek.ys.common.ocr.api.OcrAbility;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.log.Logger;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class BaiduOcrAbilityImpl implements OcrAbility {
    /**
     * 初始化锁
     */
    volatile boolean initializing;

    /**
     * 缓存token，表示百度ocr usable
     */
    String ocrResult;

    /**
     * Copy-on-write, so AccessTokenCallback can iterate a snapshot while init or removeCallback
     * change the list from other threads.
     */
    List<ResultCallback<String>> pendingCallbacks = new CopyOnWriteArrayList<>();

    @Override
    public final void init(Context context, String apiKey, String secretKey, ResultCallback<String> callback) {
        if (ocrResult != null) {
            if (callback != null) {
                callback.onSuccess(ocrResult);
            }
            return;
        }

        // The callback is queued before the initializing check, so callers that arrive during a
        // request are answered by the same reply.
        if (callback != null) {
            pendingCallbacks.add(callback);
        }

        // 正在初始化
        if (initializing) {
            Logger.debug("BaiduOCRAbilityImpl", "init()" + "| is initing, return");
            return;
        }

        initializing = true;
        com.baidu.ocr.sdk.a_2.a().a(new AccessTokenCallback(this), context, apiKey, secretKey);
    }

    @Override
    public final void removeCallback(ResultCallback<String> callback) {
        if (callback != null) {
            pendingCallbacks.remove(callback);
        }
    }

    @Override
    public final void recognizeGeneral(String filePath, ResultCallback<String> callback) {
        // new File(null) throws NullPointerException, so a null path reaches this catch and is
        // reported with code -100000.
        try {
            b request = new b();
            request.c();
            request.a(new File(filePath));
            com.baidu.ocr.sdk.a_2.a().a(request, new OcrResultCallback(this, callback));
        } catch (Exception e) {
            Logger.error("BaiduOCRAbilityImpl", "ocrGeneral()| error happened", e);
            if (callback != null) {
                callback.onFailure("-100000", e.getMessage());
            }
        }
    }
}
