/*
 * Declares the OCR operations: init with an API key and secret, recognize the text in an image
 * file, and drop a queued init callback.
 */
package com.iflytek.ys.common.ocr.api;

import android.content.Context;

import com.iflytek.ys.core.callback.ResultCallback;

public interface OcrAbility {
    /**
     * 利用百度ocr sdk接口，识别图片中的文词
     */
    void recognizeGeneral(String filePath, ResultCallback<String> callback);

    /**
     * 百度相关授权获取
     */
    void init(Context context, String apiKey, String secretKey, ResultCallback<String> callback);

    void removeCallback(ResultCallback<String> callback);
}
