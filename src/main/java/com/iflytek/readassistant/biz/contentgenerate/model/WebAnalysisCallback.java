package com.iflytek.readassistant.biz.contentgenerate.model;

/**
 * 地址解析外层包装类的解析回调
 */
public interface WebAnalysisCallback {
    /**
     * 请求成功结果回调
     *
     * @param articleInfos 解析结果
     */
    void onResult(WebAnalysisInfo articleInfos);

    /**
     * 请求失败回调
     *
     * @param errorCode 对应的错误码
     */
    void onError(String sourceUrl, String errorCode);
}
