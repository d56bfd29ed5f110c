/*
 * Network request for global configuration. It reuses the base request with a fixed endpoint and
 * request code, and decodes the reply bytes as a protobuf-nano GlobalConfigResponse.
 */
package com.iflytek.readassistant.biz.globalconfig;

import android.content.Context;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.iflytek.readassistant.biz.network.BaseRequest;
import com.iflytek.readassistant.biz.request.net.base.listener.ResponseListener;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.GlobalConfigResponse;
import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;

/**
 * 获取全局配置的请求对象
 *
 */
public final class GlobalConfigRequest extends BaseRequest {

    public GlobalConfigRequest(Context context, ReadActionRequest requestParam,
                               ResponseListener listener) {
        super(context, requestParam, "http://api.voiceapp.example/kting/cfg", listener);
    }

    @Override
    protected String getRequestCode() {
        return "3005";
    }

    @Override
    protected Object parseResponse(byte[] bytes) throws InvalidProtocolBufferNanoException {
        byte[] bts = bytes;
        // A parse failure throws InvalidProtocolBufferNanoException out of this method rather than
        // being caught here.
        GlobalConfigResponse msg = GlobalConfigResponse.parseFrom(bts);
        return msg;
    }
}
