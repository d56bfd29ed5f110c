/*
 * Sends a batch of user actions to the server in one protobuf request. Each non-null UserAction
 * becomes a UserActionRequest holding its action name and its kept entries, and all of these go
 * into a single ReadActionRequest. The request is sent asynchronously, with UploadResultCallback
 * passing the outcome to the given callback. An empty or null batch is reported to the callback at
 * once, without any network call.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufRequest;
import com.iflytek.readassistant.dependency.base.convert.CallbackUtils;
import com.iflytek.readassistant.dependency.base.request.RequestFactory;
import com.iflytek.readassistant.dependency.generated.proto.message.ActionEntry;
import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;
import com.iflytek.readassistant.dependency.generated.bookshelf.UserActionRequest;
import com.iflytek.readassistant.dependency.generated.proto.message.UserActionResponse;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.net.request.RequestBuilder;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Stateless; its one static method builds and sends the whole request.
 */
public final class UserActionUploader {

    public static void upload(List<UserAction> userActionList, Callback<Object> listener){
        Logger.d("UploadUserSubscribeRequestHelper","sendRequest()| userActionList + "
                + userActionList);
        if (CollectionUtils.isEmpty(userActionList)) {
            // The listener is notified with code 300006 and request id -1, and no request is
            // built.
            CallbackUtils.notifyListener(listener, "300006", "user action is null", -1L);
            return;
        }

        ReadActionRequest readActionRequest = new ReadActionRequest();
        List<UserActionRequest> actionRequestList = new ArrayList<>();

        // 遍历Action封装
        for (UserAction action : userActionList) {
            // Null actions are skipped, so a batch holding only nulls still sends a request with
            // zero actions.
            if (action == null) {
                continue;
            }

            UserActionRequest actionRequest = new UserActionRequest();
            actionRequest.action = action.getAction();

            List<ActionEntry> actionEntryList = new ArrayList<>();
            // Entries lacking a key or a value are dropped; an action whose entries are all
            // dropped is still sent with an empty entry array.
            for (UserActionEntry entry : action.getEntrys()) {
                if (entry == null || StringUtils.isEmpty(entry.getKey())
                        || StringUtils.isEmpty(entry.getValue())) {
                    continue;
                }
                ActionEntry actionEntry = new ActionEntry();
                actionEntry.key = entry.getKey();
                actionEntry.value = entry.getValue();
                actionEntryList.add(actionEntry);
            }
            // toArray given a presized array fills and returns that array, e.g. three kept entries
            // give length 3.
            actionRequest.entrys = actionEntryList
                    .toArray(new ActionEntry[actionEntryList.size()]);

            actionRequestList.add(actionRequest);
        }

        readActionRequest.userActions = actionRequestList
                .toArray(new UserActionRequest[actionRequestList.size()]);

        ProtobufRequest protobufRequest = new ProtobufRequest();
        // The path, method, service name and address are fixed values passed as they are. The
        // listener is wrapped in UploadResultCallback, and send dispatches through the
        // asynchronous base request built from the same ProtobufRequest.
        RequestBuilder
                .newProtoRequest(UserActionResponse.class, protobufRequest).setPath("4001")
                .setMethod("1.0").setForceRefresh().setSkipError()
                .setServiceName("Business_ProtobufRequest")
                .setCallback(new UploadResultCallback(listener))
                .setRequestName("http://api.reader.example/service/do")
                .setParam(readActionRequest)
                .setBase(
                        RequestFactory.getInstance().buildAsyncRequest(
                                protobufRequest))
                .send();
    }

}
