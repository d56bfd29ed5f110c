/*
 * Starts a hot-list article page request by handing a HotExpressArticleRequestTask to SyncStarter.
 * The task sends the request from onSuccess or reports an error from onFailure, and the result
 * arrives through the given callback as ListenPageData.
 */
package com.iflytek.readassistant.biz.hotexpress.model;

import com.iflytek.readassistant.biz.data.sync.SyncStarter;
import com.iflytek.readassistant.route.content.ImageTemplate;
import com.iflytek.readassistant.route.content.ListenPageData;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

public final class HotExpressArticleRequestHelper {

    /**
     * 通过 {@link SyncStarter} 获取uid后，再发送热榜文章请求
     */
    public void sendRequest(String themeId, String action, long sort, List<ImageTemplate> templates,
                            Callback<ListenPageData> callback) {
        // This count only feeds the log; the task sets its own count of 10.
        int count = 10;
        Logger.info("GetHotExpressArticleRequestHelper", "sendRequest()"
                + " action= " + action
                + " sort= " + sort
                + " count= " + count);

        HotExpressArticleRequestTask uidRequestTask = new HotExpressArticleRequestTask(this, themeId, action, sort, templates, callback);
        SyncStarter.start(uidRequestTask);
    }

}
