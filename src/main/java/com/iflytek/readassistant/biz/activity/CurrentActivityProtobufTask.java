package com.iflytek.readassistant.biz.activity;

import com.iflytek.readassistant.biz.data.sync.DataConverter;
import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufResponseHandler;
import com.iflytek.readassistant.dependency.generated.bookshelf.CurrentActivityResponse;
import com.iflytek.ys.core.callback.Callback;

final class CurrentActivityProtobufTask extends ProtobufResponseHandler {
    @Override
    protected final Object parseResponse(Object obj) {
        CurrentActivityResponse currentActivityResponse = (CurrentActivityResponse) obj;
        // Must give a List of ActivityInfo, since CurrentActivityCallback casts the result to that
        // type.
        return DataConverter.convertRecords(currentActivityResponse.activityInfos);
    }

    public CurrentActivityProtobufTask(Callback callback) {
        super(callback);
    }
}
