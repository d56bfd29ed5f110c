/*
 * Makes getRequestCode final and routes it to getCmd. The value of getCmd is sent as the cmd
 * parameter of the url, and results reach a ResponseListener.
 */
package com.iflytek.readassistant.biz.net;

import android.content.Context;

import com.iflytek.readassistant.biz.net.proto.handler.listener.ResponseListener;
import com.iflytek.readassistant.biz.network.BaseRequest;
import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;

/**
 * A BaseRequest whose subclasses name their request code getCmd().
 */
public abstract class BaseProtoRequest extends BaseRequest {

    public BaseProtoRequest(Context context, ReadActionRequest request, String url, ResponseListener listener) {
        super(context, request, url, listener);
    }

    protected abstract String getCmd();

    @Override
    protected final String getRequestCode() {
        return getCmd();
    }
}
