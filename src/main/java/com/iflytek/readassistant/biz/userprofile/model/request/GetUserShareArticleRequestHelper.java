/*
 * Starts a fetch of the user's shared articles by handing SyncStarter a GetUserShareArticleTask
 * built from the time and callback. The task fixes the count at 10.
 */
package com.iflytek.readassistant.biz.userprofile.model.request;

import com.iflytek.readassistant.biz.data.sync.SyncStarter;
import com.iflytek.readassistant.biz.data.model.UserProfile;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 我分享过的文章
 */
public final class GetUserShareArticleRequestHelper {

    /**
     * 发送请求
     * @param time 时间
     * @param callback 接受获取结果的回调
     */
    public final void sendRequest(long time, Callback<UserProfile> callback) {
        Logger.debug("GetUserShareArticleRequestHelper", "sendRequest()");
        SyncStarter.start(new GetUserShareArticleTask(this, time, callback));
    }
}
