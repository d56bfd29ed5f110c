package com.iflytek.readassistant.biz.http.request;

/**
 * AbstractRequest reports each request either as a non-null decoded result or as a failure code.
 */
public interface ResultCallback<Result> {

    /**
     * 请求成功
     */
    void onSuccess(Result result);

    /**
     * 请求失败
     *
     * @param errorCode 错误码
     */
    void onFailure(String errorCode);
}
