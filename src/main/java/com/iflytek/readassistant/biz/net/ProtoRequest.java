/*
 * Makes getRequestCode final and routes it to getCommand. The command is sent as the cmd parameter
 * of the url, and results reach a plain RequestCallback.
 */
package com.iflytek.readassistant.biz.net;

import android.content.Context;

import com.iflytek.readassistant.biz.network.BaseRequest;
import com.iflytek.readassistant.biz.network.core.request.callback.RequestCallback;
import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;

/**
 * A BaseRequest whose subclasses name their request code getCommand().
 */
public abstract class ProtoRequest extends BaseRequest {

    public ProtoRequest(Context context, ReadActionRequest request, String url, RequestCallback callback) {
        super(context, request, url, callback);
    }

    protected abstract String getCommand();

    @Override
    protected final String getRequestCode() {
        return getCommand();
    }
}
