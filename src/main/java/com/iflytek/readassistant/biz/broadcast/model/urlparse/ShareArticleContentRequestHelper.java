/*
 * Queues ArticleInfo entries from CommonReadable items that are not yet readable and that have an
 * article id, as ArticleContentRequestHelper does, but fetches them through
 * GetShareDetailRequestHelper by sending plain id strings. fetchArticles builds the id list, wraps
 * the caller's callback in an ArticleParseCallback, sends the request and empties the queue.
 */
package com.iflytek.readassistant.biz.broadcast.model.urlparse;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.broadcast.model.document.readable.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;
import com.iflytek.readassistant.biz.broadcast.model.callback.ArticleSource;
import com.iflytek.readassistant.biz.broadcast.model.callback.ResultCallback;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.model.PlayListItem;
import com.iflytek.readassistant.biz.userprofile.model.request.GetShareDetailRequestHelper;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享文章内容请求辅助类
 *
 */
public final class ShareArticleContentRequestHelper implements ArticleSource<ArticleInfo> {
    // 待请求的分享文章集合
    private ArrayList<ArticleInfo> pendingArticles;
    /**
     * Created once in the constructor and reused for every request.
     */
    private GetShareDetailRequestHelper userProfileHelper;

    public ShareArticleContentRequestHelper() {
        pendingArticles = new ArrayList<>();
        userProfileHelper = new GetShareDetailRequestHelper();
    }

    @Override
    public final void addDocument(ReadableItem readable) {
        // Items that report isReadable() as true are skipped, so only items still lacking text are
        // queued.
        if (readable instanceof CommonReadable && !readable.isReadable()) {
            CommonReadable commonReadable = (CommonReadable) readable;
            PlayListItem playListItem = commonReadable.getPlayListItem();

            if (playListItem != null) {
                ArticleInfo articleInfo =
                        MetaDataUtils.extractArticle(playListItem.getMetaData());
                if (articleInfo != null && !StringUtils.isEmpty(articleInfo.getArticleId())) {
                    // There is no duplicate check, so the same article can be queued more than
                    // once.
                    pendingArticles.add(articleInfo);
                }
            }
        }
    }

    @Override
    public final boolean hasPending() {
        return !CollectionUtils.isEmpty(pendingArticles);
    }

    @Override
    public final boolean containsDocument(ReadableItem readable) {
        boolean contains = false;
        if (readable instanceof CommonReadable) {
            CommonReadable commonReadable = (CommonReadable) readable;
            PlayListItem playListItem = commonReadable.getPlayListItem();
            if (playListItem != null) {
                ArticleInfo articleInfo =
                        MetaDataUtils.extractArticle(playListItem.getMetaData());
                if (articleInfo != null && !StringUtils.isEmpty(articleInfo.getArticleId())) {
                    // Uses ArticleInfo.equals on a freshly extracted object, so the result depends
                    // on how that class defines equality.
                    contains = pendingArticles.contains(articleInfo);
                }
            }
        }
        return contains;
    }

    @Override
    public final void fetchArticles(ResultCallback<List<ArticleInfo>> callback) {
        // Each queued article gives one id and nothing is deduplicated; for example, articles
        // queued as A, B, A become the list [A, B, A].
        List<String> pendingArticleIdList = new ArrayList<>();
        for (ArticleInfo article : pendingArticles) {
            if (article != null && !TextUtils.isEmpty(article.getArticleId())) {
                pendingArticleIdList.add(article.getArticleId());
            }
        }
        // 组织回调接口
        ArticleParseCallback articleParseCallback =
                new ArticleParseCallback(this, callback);
        // 按文章Id发起请求
        userProfileHelper.sendRequest(pendingArticleIdList, false, "3",
                articleParseCallback);
        // The id list is a separate object, so emptying the queue here does not change what was
        // sent.
        pendingArticles.clear();
    }
}
