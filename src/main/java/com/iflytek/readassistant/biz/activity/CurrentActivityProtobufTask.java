/*
 * Converts a CurrentActivityResponse into ActivityInfo models. It copies entryId to activityId and
 * entryUrl to url, and leaves status at its default. The handler is built with the callback passed
 * to its constructor, which is the manager's CurrentActivityCallback.
 */
package com.iflytek.readassistant.biz.activity;

import com.iflytek.readassistant.biz.data.model.ActivityInfo;
import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufResponseHandler;
import com.iflytek.readassistant.dependency.generated.bookshelf.CurrentActivityResponse;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.HtEntryData;
import com.iflytek.ys.core.callback.Callback;

import java.util.ArrayList;
import java.util.List;

final class CurrentActivityProtobufTask extends ProtobufResponseHandler {
    @Override
    protected final Object parseResponse(Object obj) {
        CurrentActivityResponse currentActivityResponse = (CurrentActivityResponse) obj;
        List<ActivityInfo> activityInfos = new ArrayList<ActivityInfo>();
        // Each HtEntryData becomes one ActivityInfo, in response order.
        for (HtEntryData entry : currentActivityResponse.activityInfos) {
            ActivityInfo activityInfo = new ActivityInfo();
            activityInfo.activityId = entry.entryId;
            activityInfo.url = entry.entryUrl;
            activityInfos.add(activityInfo);
        }
        // An empty response gives an empty list, which saveActivityInfos ignores, so the
        // previously cached entries stay.
        return activityInfos;
    }

    public CurrentActivityProtobufTask(Callback callback) {
        super(callback);
    }
}
