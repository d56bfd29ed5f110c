/*
 * Sends one report of a client-side resolution. Uploader passes the helper to SyncStarter as a
 * SyncListener, and the helper holds the URL, status, script id, elapsed time and article text it
 * was built with. The protobuf request goes out only when onSuccess is called. onFailure sends
 * nothing and reports error code 300004 to the callback instead. The server's reply is reduced to
 * its status code by ResponseStatusExtractor.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.sync.SyncListener;
import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufRequest;
import com.iflytek.readassistant.dependency.base.convert.CallbackUtils;
import com.iflytek.readassistant.dependency.base.request.BaseRequestBuilder;
import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;
import com.iflytek.readassistant.dependency.generated.proto.message.ReadActionResponse;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.net.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 上报url解析结果
 */

final class UrlResolveResultUploadRequestHelper implements SyncListener {
    private String url;
    private int status;
    private long scriptId;
    private long timeUsage;
    private String article;
    private Callback callback;

    final UrlResolveResultUploader uploader;

    UrlResolveResultUploadRequestHelper(UrlResolveResultUploader uploader, String url, int status, long scriptId,
                                        long timeUsage, String article) {
        this.uploader = uploader;
        this.url = url;
        this.status = status;
        this.scriptId = scriptId;
        this.timeUsage = timeUsage;
        this.article = article;
        // The callback starts out null and nothing here sets it later, so onSuccess and onFailure
        // hand it on as null.
        this.callback = null;
    }

    @Override
    public void onSuccess() {
        Logger.debug(UrlResolveResultUploadRequestHelper.class.getSimpleName(),
                "sendActionRequest() | uid success");
        // The request is built only now, from the fields captured in the constructor.
        sendActionRequest(url, status, scriptId, timeUsage, article, callback);
    }

    @Override
    public void onFailure() {
        Logger.debug(UrlResolveResultUploadRequestHelper.class.getSimpleName(), "uidError() | uid error");
        // 解析结果返回错误码，300004表示uid错误
        CallbackUtils.notifyListener(callback, "300004", "", -1L);
    }

    private void sendActionRequest(final String pageUrl, int status, long scriptId, long timeUsage,
                                   String article, Callback callback) {
        ReadActionRequest request = new ReadActionRequest();
        // The URL and the article are set only when they are non-empty, so an empty value leaves
        // the request's default in place; status, script id and time are always set.
        if (!TextUtils.isEmpty(pageUrl)) {
            request.url = pageUrl;
        }
        request.status = status;
        request.scriptId = scriptId;
        request.time = timeUsage;
        if (!TextUtils.isEmpty(article)) {
            request.article = article;
        }
        // The same ProtobufRequest object is passed both to the request builder and to the base
        // builder.
        ProtobufRequest protobufRequest = new ProtobufRequest();
        RequestBuilder.newProtoRequest(ReadActionResponse.class, protobufRequest)
                .setPath("4004")
                .setMethod("1.0")
                .setForceRefresh()
                .setSkipError()
                .setServiceName("Business_ProtobufRequest")
                .setCallback(new ResponseStatusExtractor(callback))
                .setRequestName("http://api.reader.example/do")
                .setParam(request)
                .setBase(BaseRequestBuilder.newInstance()
                        .buildAsyncRequest(protobufRequest))
                .send();
    }
}
