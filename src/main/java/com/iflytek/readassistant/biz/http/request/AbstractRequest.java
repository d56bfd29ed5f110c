/*
 * Sends one encoded request per call through a connection from ConnectionFactory and registers
 * itself as that connection's listener, so replies come back to onResult or onError. Subclasses
 * supply encodeParam and decodeResult. A failure while encoding or sending is reported to the
 * callback at once, and -1 is returned. Later failures become error codes in the listener methods.
 */
package com.iflytek.readassistant.biz.http.request;

import android.content.Context;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.ys.core.network.connection.HttpConnection;
import com.iflytek.ys.core.network.factory.ConnectionFactory;
import com.iflytek.ys.core.network.listener.ConnectionListener;
import com.iflytek.ys.core.util.log.Logger;

import java.io.UnsupportedEncodingException;

/**
 * 请求基类：编码参数后通过连接发送请求，并把解码后的响应经由回调对象通知上层。
 * <br>
 * 上层代码先调用 setCallback 设置回调对象，再调用 request 发送请求。
 * <br>
 * 发送失败、连接出错或结果无法解析时回调 onFailure 并给出错误码，否则回调 onSuccess。
 *
 * Param 参数输入类型
 *
 * Result 结果类型
 */
public abstract class AbstractRequest<Param, Result> implements ConnectionListener {

    protected final Context context = ReadAssistantApp.getAppContext();

    private ResultCallback<Result> callback;

    /**
     * Replaced on every request call, so it refers only to the latest connection, while earlier
     * connections still report to this object as their listener.
     */
    private HttpConnection connection;

    public final void setCallback(ResultCallback<Result> callback) {
        this.callback = callback;
    }

    protected final long request(String url, Param param) {
        return executeRequest(url, param);
    }

    private long executeRequest(String url, Param param) {
        if (Logger.isDebugEnabled()) {
            Logger.debug(getTag(), "url = '" + url + "' custom param = " + param);
        }
        long result;
        connection = ConnectionFactory.createConnection(26);
        connection.setListener(this);
        try {
            // Encoding and buildUrl both run inside the try, so an exception from a subclass hook
            // reaches the callback as "801701" instead of propagating.
            byte[] request = encodeParam(param);
            url = buildUrl(url);
            if (Logger.isDebugEnabled()) {
                Logger.debug(getTag(), "final url = " + url);
            }
            connection.sendRequest(url, request);
            // The connection's request id is returned on success; -1 marks a failure in the steps
            // above.
            result = connection.getRequestId();
        } catch (Exception e) {
            if (Logger.isDebugEnabled()) {
                Logger.exception(getTag(), "", e);
            }
            result = -1;
            if (callback != null) {
                callback.onFailure("801701");
            }
        }
        return result;
    }

    protected abstract String getTag();

    protected abstract byte[] encodeParam(Param param);

    /**
     * By default the url is returned unchanged; this runs after encodeParam.
     */
    protected String buildUrl(String url) {
        return url;
    }

    protected abstract Result decodeResult(byte[] result) throws UnsupportedEncodingException;

    @Override
    public final void onError(String errorCode, String errorMsg, HttpConnection connection) {
        if (Logger.isDebugEnabled()) {
            Logger.debug(getTag(), "onError() errorCode = " + errorCode + ", errorDetail = " + errorMsg);
        }
        // The connection's own error code is passed through unchanged.
        if (callback != null) {
            callback.onFailure(errorCode);
        }
    }

    @Override
    public final void onStart(HttpConnection connection) {
        // do nothing
    }

    @Override
    public final void onCancel(HttpConnection connection) {
        // do nothing
    }

    @Override
    public final void onResult(byte[] result, HttpConnection connection) {
        // Without a callback the reply is dropped before decoding, so decodeResult is never
        // called.
        if (callback == null) {
            return;
        }
        // An empty body and a decoder that returns null both map to "801706"; a decoder that
        // throws maps to "801710".
        if (result == null || result.length == 0) {
            callback.onFailure("801706");
            return;
        }
        try {
            Result data = decodeResult(result);
            if (data == null) {
                callback.onFailure("801706");
            } else {
                callback.onSuccess(data);
            }
        } catch (Exception e) {
            if (Logger.isDebugEnabled()) {
                Logger.exception(getTag(), "", e);
            }
            callback.onFailure("801710");
        }
    }

}
