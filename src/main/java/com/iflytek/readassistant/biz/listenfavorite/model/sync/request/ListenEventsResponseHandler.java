/*
 * Converts the ListenEventsResponse delivered through ProtobufResponseHandler into a list of
 * ListenEventInfo for the callback supplied by IncrementalSyncListener.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ListenEventInfo;
import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufResponseHandler;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.ListenEventProto;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.ListenEventsResponse;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取听单变更事件同步结果 Receiver
 */
final class ListenEventsResponseHandler extends ProtobufResponseHandler {

    public ListenEventsResponseHandler(Callback callback) {
        super(callback);
    }

    /**
     * The cast relies on the request being built with ListenEventsResponse.class. A null or empty
     * events array yields an empty list, never null. Events that ListenEventInfo.from maps to null
     * are dropped, so three events with one unconvertible give a list of two.
     */
    @Override
    protected final Object parseResponse(Object object) {
        ListenEventsResponse response = (ListenEventsResponse) object;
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
