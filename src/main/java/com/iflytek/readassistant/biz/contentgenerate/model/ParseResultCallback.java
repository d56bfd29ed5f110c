/*
 * Adds onPartialResult, which ParseCallback calls when a newer request is already waiting.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import com.iflytek.ys.core.callback.Callback;

/**
 * 解析结果回调，仍有待处理的解析请求时，本次结果通过onPartialResult通知。
 * 
 */
public interface ParseResultCallback<ITEM> extends Callback<ITEM> {

    void onPartialResult(ITEM result);
}
