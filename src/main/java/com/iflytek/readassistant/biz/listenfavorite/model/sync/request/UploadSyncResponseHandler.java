/*
 * Converts the UploadSyncResponse delivered through ProtobufResponseHandler into a list of
 * ListenEventInfo for the callback supplied by UploadSyncListener.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ListenEventInfo;
import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufResponseHandler;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.ListenEventProto;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.UploadSyncResponse;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传听单同步缓存结果 Receiver
 */
final class UploadSyncResponseHandler extends ProtobufResponseHandler {

    public UploadSyncResponseHandler(Callback callback) {
        super(callback);
    }

    /**
     * The cast relies on the request being built with UploadSyncResponse.class. A null or empty
     * events array yields an empty list, never null. Events that ListenEventInfo.from maps to null
     * are dropped, so four events with two unconvertible give a list of two.
     */
    @Override
    protected final Object parseResponse(Object object) {
        UploadSyncResponse response = (UploadSyncResponse) object;
        List<ListenEventInfo> result = new ArrayList<>();
        ListenEventProto[] events = response.events;
        if (!CollectionUtils.isEmptyArray(events)) {
            for (ListenEventProto event : events) {
                ListenEventInfo eventInfo = ListenEventInfo.from(event);
                if (eventInfo != null) {
                    result.add(eventInfo);
                }
            }
        }
        return result;
    }
}
