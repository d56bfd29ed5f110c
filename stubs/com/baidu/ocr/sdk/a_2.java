// Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk, not on Maven Central):
// obfuscated name of OCR. The recognition service can't be reached here, so getting a token and
// recognizing both answer, on the main thread, through the listener's error callback with
// NETWORK_REQUEST_ERROR (a missing image file gives its own error).
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static a_2 a() {
        return INSTANCE;
    }

    /** initAccessTokenWithAkSk */
    public void a(f listener, Context context, String apiKey, String secretKey) {
        fail(listener, com.baidu.ocr.sdk.a.a_2.NETWORK_REQUEST_ERROR, "cannot reach the OCR service for a token");
    }

    /** recognizeGeneral */
    public void a(com.baidu.ocr.sdk.b.b params, f listener) {
        if (params == null || params.getImageFile() == null || !params.getImageFile().exists()) {
            fail(listener, 216201, "image file not found");
        } else {
            fail(listener, com.baidu.ocr.sdk.a.a_2.NETWORK_REQUEST_ERROR, "cannot reach the OCR service");
        }
    }

    private void fail(final f listener, final int code, final String message) {
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.a(new com.baidu.ocr.sdk.a.a_2(code, message));
            }
        });
    }
}
