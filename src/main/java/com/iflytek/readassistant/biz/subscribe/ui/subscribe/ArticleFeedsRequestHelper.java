/*
 * Checks an article-feed request's input, then waits on user sync through SyncStarter before
 * anything is sent. ArticleFeedsUidCallback carries the parameters across that step and sends the
 * real request. Results and error codes reach the caller only through the callback.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.biz.data.sync.SyncStarter;
import com.iflytek.readassistant.dependency.base.convert.CallbackUtils;
import com.iflytek.readassistant.route.content.ImageTemplate;
import com.iflytek.readassistant.route.content.ListenPageData;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;

import java.util.List;

/**
 * 获取ArticleFeeds请求帮助类
 *
 */
public final class ArticleFeedsRequestHelper {

    /**
     * 获取数据
     *
     * @param action    请求动作
     * @param from      请求的起始time
     * @param templates 图片模板列表
     * @param callback  请求结果回调
     */
    public final void sendRequest(String action, long from,
                              List<ImageTemplate> templates,
                              Callback<ListenPageData> callback) {
        Logger.d("GetArticleFeedsRequestHelper", "sendRequest()| count= 10" + " action= " + action + " time= "
                + from);
        // An empty action, a negative start time or an empty template list fails at once with code
        // 300006 and request id -1. A start time of 0 passes.
        if (StringUtils.isEmpty(action) || from < 0 || CollectionUtils.isEmpty(templates)) {
            CallbackUtils.notifyListener(callback, "300006", "", -1L);
            return;
        }

        // Nothing is sent here. On success the listener sends the request, and on failure it
        // reports 300004.
        SyncStarter.start(new ArticleFeedsUidCallback(this, action, from, templates, callback));
    }

}
