/*
 * Sync listener that uploads the user's channels after SyncStarter reports that its step
 * succeeded. onSuccess turns each ReqChannelInfo into a protobuf ChannelInfo, puts the array into
 * a ReadActionRequest and sends it. UploadResponseHandler passes the result string from the
 * response to the stored callback. onFailure sends nothing and reports a fixed error code to the
 * callback instead.
 */
package com.iflytek.readassistant.biz.channel.userchannel;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.channel.request.ReqChannelInfo;
import com.iflytek.readassistant.biz.data.sync.SyncListener;
import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufRequest;
import com.iflytek.readassistant.dependency.base.convert.CallbackUtils;
import com.iflytek.readassistant.dependency.base.request.RequestBaseFactory;
import com.iflytek.readassistant.dependency.generated.bookshelf.ChannelInfo;
import com.iflytek.readassistant.dependency.generated.bookshelf.ChannelUploadResponse;
import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.net.request.RequestBuilder;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

final class UploadSyncListener implements SyncListener {

    final ChannelUploader uploader;
    final List channelList;
    final Callback callback;

    UploadSyncListener(ChannelUploader uploader, List channelList, Callback callback) {
        this.uploader = uploader;
        this.channelList = channelList;
        this.callback = callback;
    }

    @Override
    public final void onSuccess() {
        Logger.debug("UploadUserChannelRequestHelper", "sendActionRequest() | uid success");

        // The raw stored list is read as ReqChannelInfo, so any element of another type fails with
        // a ClassCastException in the loop below.
        List<ReqChannelInfo> channelList = this.channelList;
        Callback callback = this.callback;

        ReadActionRequest param = new ReadActionRequest();
        List<ChannelInfo> channelInfos = new ArrayList<>();
        if (!CollectionUtils.isEmpty(channelList)) {
            for (ReqChannelInfo channelInfo : channelList) {
                ChannelInfo channel = null;
                if (channelInfo != null) {
                    // Null entries and entries with an empty channel id are skipped rather than
                    // failing the upload.
                    if (!TextUtils.isEmpty(channelInfo.getChannelId())) {
                        channel = new ChannelInfo();
                        // The id must be a decimal integer; Integer.valueOf throws
                        // NumberFormatException otherwise. For example, [{"12","1"}, null, {"",
                        // "2"}, {"7",""}] yields two entries: 12 with type "1", and 7 with no type
                        // set.
                        channel.channelId = Integer.valueOf(channelInfo.getChannelId());
                        if (!TextUtils.isEmpty(channelInfo.getType())) {
                            channel.type = channelInfo.getType();
                        }
                    }
                }
                if (channel != null) {
                    channelInfos.add(channel);
                }
            }
        }
        // An empty or null input list still sends a request, with a zero-length array.
        param.reqChannelInfo = channelInfos.toArray(new ChannelInfo[0]);

        ProtobufRequest actionRequest = new ProtobufRequest();
        RequestBuilder.newProtoRequest(ChannelUploadResponse.class, actionRequest)
                .setPath("2006")
                .setMethod("1.0")
                .setForceRefresh()
                .setSkipError()
                .setServiceName("Business_ProtobufRequest")
                .setCallback(new UploadResponseHandler(callback))
                .setRequestName("http://api.reader.example/app/user")
                .setParam(param)
                .setBase(RequestBaseFactory.newInstance().buildAsyncRequest(actionRequest))
                .send();
    }

    @Override
    public final void onFailure() {
        Logger.debug("UploadUserChannelRequestHelper", "uidError() | uid error");
        // No request is sent on this path; the callback gets the error code with an empty message
        // and -1.
        CallbackUtils.notifyListener(callback, "300004", "", -1L);
    }
}
