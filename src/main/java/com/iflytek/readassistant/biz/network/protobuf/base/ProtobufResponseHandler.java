package com.iflytek.readassistant.biz.network.protobuf.base;

import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

/**
 * Receives the decoded protobuf response of a request built with RequestBuilder.newProtoRequest,
 * turns it into the caller's result with parseResponse, and hands that result (or the error) to the
 * caller's callback under the same request id.
 */
public abstract class ProtobufResponseHandler<T> implements Callback<T> {
    private static final String TAG = "ProtobufResponseHandler";
    /** 返回数据为空 */
    public static final String ERROR_EMPTY_RESPONSE = "801706";
    /** 解析返回数据失败 */
    public static final String ERROR_PARSE_RESPONSE = "801710";

    private final Callback mCallback;

    public ProtobufResponseHandler(Callback callback) {
        mCallback = callback;
    }

    /**
     * Turns the response message into the object the caller's callback expects.
     */
    protected abstract Object parseResponse(T response);

    @Override
    public void onResult(T response, long requestId) {
        if (response == null) {
            onError(ERROR_EMPTY_RESPONSE, "返回数据为空", requestId);
            return;
        }
        Object result;
        try {
            result = parseResponse(response);
        } catch (Exception e) {
            Logger.error(TAG, "onResult()| parse error", e);
            onError(ERROR_PARSE_RESPONSE, "解析返回数据失败", requestId);
            return;
        }
        if (mCallback != null) {
            mCallback.onResult(result, requestId);
        }
    }

    @Override
    public void onError(String errorCode, String errorDesc, long requestId) {
        Logger.debug(TAG, "onError()| errorCode= " + errorCode + " errorDesc= " + errorDesc);
        if (mCallback != null) {
            mCallback.onError(errorCode, errorDesc, requestId);
        }
    }
}
