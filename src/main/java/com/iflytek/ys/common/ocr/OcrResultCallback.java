/*
 * Handles the reply to one recognizeGeneral request. It joins the a() values of the non-null items
 * in the result list, with no separator, and sends the joined text to onSuccess. A null result, an
 * empty list, an empty join or an all-whitespace join goes to onFailure with code -1. The error
 * overload passes the text of error.a() as the code, together with the message.
 */
package com.iflytek.ys.common.ocr;

import android.text.TextUtils;

import com.baidu.ocr.sdk.f;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;

import java.util.Collection;
import java.util.List;

final class OcrResultCallback implements f {
    final BaiduOcrAbilityImpl outer;

    final ResultCallback<String> callback;

    OcrResultCallback(BaiduOcrAbilityImpl outer, ResultCallback<String> callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public final void a(Object resultObject) {
        com.baidu.ocr.sdk.b.c result = (com.baidu.ocr.sdk.b.c) resultObject;
        if (result == null) {
            if (callback != null) {
                callback.onFailure("-1", "result empty");
            }

            return;
        }

        List words = result.a();
        // A null or empty list skips straight to the final onFailure.
        if (!CollectionUtils.isEmpty((Collection) words)) {
            StringBuilder ocrResult = new StringBuilder();
            for (com.baidu.ocr.sdk.b.f word : (List<com.baidu.ocr.sdk.b.f>) words) {
                if (word != null) {
                    ocrResult.append(word.a());
                }
            }

            // Items [null, null] give an empty join and also end at the final onFailure.
            if (!TextUtils.isEmpty(ocrResult.toString())) {
                // 只有空白字符时视为无结果
                if (StringUtils.isBlank(ocrResult.toString())) {
                    // For example, items giving " " and "\n" produce a non-empty, blank join that
                    // fails here with its own message rather than "result empty".
                    if (callback != null) {
                        callback.onFailure("-1", "\u65e0\u7ed3\u679c");
                    }

                    return;
                }

                if (callback != null) {
                    callback.onSuccess(ocrResult.toString());
                }

                return;
            }
        }

        if (callback != null) {
            callback.onFailure("-1", "result empty");
        }
    }

    @Override
    public final void a(com.baidu.ocr.sdk.a.a_2 error) {
        if (callback != null) {
            // The error value is turned into the failure code by concatenating it with an empty
            // string.
            callback.onFailure("" + error.a(), error.getMessage());
        }
    }
}
