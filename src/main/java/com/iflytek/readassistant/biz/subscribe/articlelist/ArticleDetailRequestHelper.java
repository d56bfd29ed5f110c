/*
 * Fetches article details either for one id or for a list of ArticleInfo. Both entry points build
 * a list of id strings and pass it to sendRequest. sendRequest reports an error through the
 * callback when the action type is empty; otherwise it hands an ArticleDetailRequestTask to
 * SyncStarter. That task sends the network request when it is told of success, and the results
 * reach the given callback as a list of ArticleInfo.
 */
package com.iflytek.readassistant.biz.subscribe.articlelist;

import com.iflytek.readassistant.biz.data.sync.SyncStarter;
import com.iflytek.readassistant.dependency.base.convert.CallbackUtils;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章详情请求
 */
public final class ArticleDetailRequestHelper {
    /**
     * 根据文章id获取详情
     *
     * @param type      阅读操作
     * @param articleId 文章id
     * @param callback  回调
     */
    public final void requestDetailByArticleId(String type, String articleId, Callback<List<ArticleInfo>> callback) {
        List<String> articleIdList = new ArrayList<>();
        // A single id is wrapped in a one-element list so that both entry points share
        // sendRequest.
        articleIdList.add(articleId);
        sendRequest(type, articleIdList, callback);
    }

    /**
     * 根据文章信息获取详情
     *
     * @param type     阅读操作
     * @param callback 回调
     * @param datas    文章列表
     */
    public final void requestDetailByArticleInfos(String type, Callback<List<ArticleInfo>> callback, List<ArticleInfo> datas) {
        List<String> articleIdList = new ArrayList<>();
        // A null or empty datas gives an empty id list, and the request is still sent;
        // ArticleDetailRequestTask then leaves the id fields of its request unset.
        if (!CollectionUtils.isEmpty(datas)) {
            for (ArticleInfo a : datas) {
                articleIdList.add(a.getArticleId());
            }
        }
        sendRequest(type, articleIdList, callback);
    }

    /**
     * 发送请求
     *
     * @param type      类型
     * @param articleId 文章id列表
     * @param callback  回调
     */
    public final void sendRequest(String type, List<String> articleId, Callback<List<ArticleInfo>> callback) {
        Logger.d("GetArticleDetailRequestHelper", "sendRequest()| type= " + type + " articleIdList = " + articleId);
        // An empty type never reaches SyncStarter: the callback is given error code 300006 at
        // once, with an empty message and filter -1.
        if (StringUtils.isEmpty(type)) {
            CallbackUtils.notifyListener(callback, "300006", "", -1L);
        } else {
            SyncStarter.start(new ArticleDetailRequestTask(this, type, articleId, callback));
        }
    }
}
