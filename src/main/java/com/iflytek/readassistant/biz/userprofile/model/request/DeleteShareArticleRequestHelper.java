/*
 * Starts a share deletion by wrapping the article ids and callback in a DeleteShareArticleTask and
 * passing it to SyncStarter as a listener. The task sends the actual request from its onSuccess.
 */
package com.iflytek.readassistant.biz.userprofile.model.request;

import com.iflytek.readassistant.biz.data.sync.SyncStarter;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 删除分享协议启动类
 */
public final class DeleteShareArticleRequestHelper {

    /**
     * 发送请求
     * @param articleIds 要删除的文章id列表
     * @param callback 接受删除结果的回调
     */
    public final void sendRequest(List<String> articleIds, Callback<String> callback) {
        Logger.debug("DeleteShareArticleRequestHelper", "sendRequest()");
        SyncStarter.start(new DeleteShareArticleTask(this, articleIds, callback));
    }
}
