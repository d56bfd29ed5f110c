/*
 * Turns an ActivityResponse into a list of AlertMessage models. The handler is built with the
 * caller's Callback, which is passed to ProtobufResponseHandler. Each non-null item has its id,
 * title, type, images, ht entries and action infos copied or converted.
 */
package com.iflytek.readassistant.biz.activity;

import java.util.ArrayList;
import java.util.List;

import com.iflytek.readassistant.biz.data.model.AlertMessage;
import com.iflytek.readassistant.biz.data.sync.DataConverter;
import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufResponseHandler;
import com.iflytek.readassistant.dependency.base.convert.EntityConverter;
import com.iflytek.readassistant.dependency.generated.bookshelf.ActivityResponse;
import com.iflytek.readassistant.dependency.generated.bookshelf.AlertMessageItem;
import com.iflytek.ys.core.callback.Callback;

final class AlertMessageProtobufTask extends ProtobufResponseHandler {
    @Override
    protected final Object parseResponse(Object obj) {
        // This cast requires that the request was built with ActivityResponse.class, as
        // AlertMessageUidCallback does.
        ActivityResponse alertMessageResponse = (ActivityResponse) obj;
        AlertMessageItem[] alertMessageItems = alertMessageResponse.alertMessages;
        // A null array gives a null result, not an empty list. An empty array gives an empty list.
        if (alertMessageItems != null) {
            List<AlertMessage> alertMessages = new ArrayList<AlertMessage>();
            for (AlertMessageItem item : alertMessageItems) {
                AlertMessage alertMessage = null;
                // Null items are skipped, so the list can be shorter than the array. For example,
                // three items with one null give two messages.
                if (item != null) {
                    alertMessage = new AlertMessage();
                    alertMessage.setMsgId(item.msgId);
                    alertMessage.setTitle(item.title);
                    alertMessage.setType(item.type);
                    // Images and action infos go through EntityConverter, and ht entries go
                    // through DataConverter.convertRecords.
                    alertMessage.setImageDataList(EntityConverter.convertImage(item.imageDatas));
                    alertMessage.setHtEntryList(DataConverter.convertRecords(item.htEntries));
                    alertMessage.setActionInfoList(EntityConverter.convertCategories(item.actionInfos));
                }
                if (alertMessage != null) {
                    alertMessages.add(alertMessage);
                }
            }
            return alertMessages;
        }
        return null;
    }

    public AlertMessageProtobufTask(Callback callback) {
        super(callback);
    }
}
