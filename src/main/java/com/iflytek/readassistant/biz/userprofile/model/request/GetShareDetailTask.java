/*
 * Sends the share-detail protobuf request when its onSuccess listener method runs, and passes the
 * string 300004 to the callback when onFailure runs. The ids go into either shareIds or articleIds
 * depending on isByShareId, never both. The type is sent too. The reply on path 1021 is turned
 * into a UserProfile by GetShareDetailParser.
 */
package com.iflytek.readassistant.biz.userprofile.model.request;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.sync.SyncListener;
import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufRequest;
import com.iflytek.readassistant.dependency.base.convert.CallbackUtils;
import com.iflytek.readassistant.dependency.base.request.RequestParamsFactory;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.GetShareDetailResponse;
import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.net.request.RequestBuilder;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.Collection;
import java.util.List;

final class GetShareDetailTask implements SyncListener {
    /**
     * 父级访问对象
     */
    final GetShareDetailRequestHelper helper;

    /**
     * 分享id列表，或文章id列表
     */
    final List ids;

    /**
     * true表示使用分享id作为参数发送请求，false表示使用文章id作为参数发送请求
     */
    final boolean isByShareId;

    /**
     * 请求类型
     */
    final String type;

    /**
     * 接受获取结果的回调
     */
    final Callback callback;

    /**
     * The id list is held by reference, so its contents are read when onSuccess runs, not when the
     * task is built.
     */
    GetShareDetailTask(GetShareDetailRequestHelper helper, List ids, boolean isByShareId,
                       String type, Callback callback) {
        this.helper = helper;
        this.ids = ids;
        this.isByShareId = isByShareId;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void onSuccess() {
        Logger.debug("GetShareDetailRequestHelper", "sendActionRequest() | uid success");
        List shareOrArticleIds = this.ids;
        boolean isRequestByShareId = this.isByShareId;
        String type = this.type;
        Callback callback = this.callback;

        Logger.debug("GetShareDetailRequestHelper",
            "sendRealRequest() | shareOrArticleIds = " + shareOrArticleIds + ", isRequestByShareId = "
                + isRequestByShareId + ", type = " + type);

        ReadActionRequest requestData = new ReadActionRequest();
        // With an empty list, neither id field is set whatever the flag says, and the request is
        // still sent.
        if (!CollectionUtils.isEmpty((Collection) shareOrArticleIds)) {
            // For example, ids [a, b] with the flag true give shareIds [a, b] and leave articleIds
            // unset; with the flag false, the same ids go to articleIds.
            if (isRequestByShareId) {
                // 用分享id发请求
                requestData.shareIds =
                    (String[]) shareOrArticleIds.toArray(new String[shareOrArticleIds.size()]);
            } else {
                // 用文章id发请求
                requestData.articleIds =
                    (String[]) shareOrArticleIds.toArray(new String[shareOrArticleIds.size()]);
            }
        }
        // A null or empty type is sent as an empty string, since TextUtils.isEmpty treats both as
        // empty. The request field is therefore never null.
        requestData.type = TextUtils.isEmpty(type) ? "" : type;
        ProtobufRequest protobufRequest = new ProtobufRequest();
        // GetShareDetailParser turns the reply into a UserProfile with tags and items for the
        // callback.
        RequestBuilder.newProtoRequest(GetShareDetailResponse.class, protobufRequest)
            .setPath("1021")
            .setMethod("1.0")
            .setForceRefresh()
            .setSkipError()
            .setServiceName("Business_ProtobufRequest")
            .setCallback(new GetShareDetailParser(callback))
            .setRequestName("http://api.service.example/kting/article")
            .setParam(requestData)
            .setBase(RequestParamsFactory.getInstance().createParams(protobufRequest))
            .send();
    }

    @Override
    public final void onFailure() {
        Logger.debug("GetShareDetailRequestHelper", "uidError() | uid error");
        // No request is sent. The callback gets the string 300004, an empty string and -1 through
        // notifyListener, as in the other tasks.
        CallbackUtils.notifyListener(callback, "300004", "", -1L);
    }
}
