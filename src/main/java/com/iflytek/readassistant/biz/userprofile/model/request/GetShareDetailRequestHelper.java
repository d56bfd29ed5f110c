/*
 * Starts a share-detail fetch by wrapping the ids, the id-kind flag, the type and the callback in
 * a GetShareDetailTask and handing it to SyncStarter. The task builds and sends the request from
 * its onSuccess.
 */
package com.iflytek.readassistant.biz.userprofile.model.request;

import com.iflytek.readassistant.biz.data.sync.SyncStarter;
import com.iflytek.readassistant.biz.data.model.UserProfile;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 分享详情请求类
 */
public final class GetShareDetailRequestHelper {

    /**
     * 发送请求
     * @param shareOrArticleIds 分享id列表，或文章id列表
     * @param isRequestByShareId true表示使用分享id作为参数发送请求，false表示使用文章id作为参数发送请求
     * @param type 请求类型
     * @param callback 接受获取结果的回调
     */
    public final void sendRequest(List<String> shareOrArticleIds, boolean isRequestByShareId,
                              String type, Callback<UserProfile> callback) {
        Logger.debug("GetShareDetailRequestHelper", "sendRequest()");
        SyncStarter.start(
                new GetShareDetailTask(this, shareOrArticleIds, isRequestByShareId, type, callback));
    }
}
