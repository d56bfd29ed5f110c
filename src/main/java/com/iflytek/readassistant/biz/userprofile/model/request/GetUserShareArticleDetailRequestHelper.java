/*
 * Starts a detail fetch for one shared article by wrapping the id, the count, the time value and
 * the callback in a GetUserShareArticleDetailTask and handing it to SyncStarter. The count and
 * time are passed on unchanged.
 */
package com.iflytek.readassistant.biz.userprofile.model.request;

import com.iflytek.readassistant.biz.data.sync.SyncStarter;
import com.iflytek.readassistant.biz.data.model.UserProfile;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 某一篇分享文章详情
 */
public final class GetUserShareArticleDetailRequestHelper {

    /**
     * 发送请求
     * @param shareArticleId 文章分享id
     * @param count 本次拉取数
     * @param time 时间
     * @param callback 接受获取结果的回调
     */
    public final void sendRequest(String shareArticleId, int count, long time, Callback<UserProfile> callback) {
        Logger.debug("GetUserShareArticleDetailRequestHelper", "sendRequest()");
        SyncStarter.start(new GetUserShareArticleDetailTask(this, shareArticleId, count, time, callback));
    }
}
