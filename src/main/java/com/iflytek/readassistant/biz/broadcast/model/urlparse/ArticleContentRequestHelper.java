/*
 * Collects ArticleInfo entries from CommonReadable items that are not yet readable and that have
 * an article id, then fetches their details in one batch through ArticleDetailRequestHelper.
 * addDocument fills the queue, hasPending and containsDocument inspect it, and fetchArticles sends
 * the whole queue and empties it. The response goes through ArticleRequestCallback, which filters
 * it before it reaches the caller's callback.
 */
package com.iflytek.readassistant.biz.broadcast.model.urlparse;

import com.iflytek.readassistant.biz.broadcast.model.document.readable.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;
import com.iflytek.readassistant.biz.broadcast.model.callback.ArticleSource;
import com.iflytek.readassistant.biz.broadcast.model.callback.ResultCallback;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.model.PlayListItem;
import com.iflytek.readassistant.biz.subscribe.articlelist.ArticleDetailRequestHelper;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻文章内容请求辅助类
 *
 */
public final class ArticleContentRequestHelper implements ArticleSource<ArticleInfo> {
    // 待请求的文章集合
    private ArrayList<ArticleInfo> articles;
    /**
     * Created once in the constructor and reused for every batch.
     */
    private ArticleDetailRequestHelper requester;

    public ArticleContentRequestHelper() {
        articles = new ArrayList<>();
        requester = new ArticleDetailRequestHelper();
    }

    @Override
    public final void addDocument(ReadableItem readable) {
        // Items that report isReadable() as true are skipped, so only items still lacking text are
        // queued.
        if (readable instanceof CommonReadable && !readable.isReadable()) {
            CommonReadable commonReadable = (CommonReadable) readable;
            PlayListItem playListItem = commonReadable.getPlayListItem();
            if (playListItem != null) {
                ArticleInfo articleInfo = MetaDataUtils.extractArticle(playListItem.getMetaData());
                if (articleInfo != null && !StringUtils.isEmpty(articleInfo.getArticleId())) {
                    // There is no duplicate check; adding the same article twice queues it twice.
                    articles.add(articleInfo);
                }
            }
        }
    }

    @Override
    public final boolean hasPending() {
        return !CollectionUtils.isEmpty(articles);
    }

    @Override
    public final boolean containsDocument(ReadableItem readable) {
        boolean contains = false;
        if (readable instanceof CommonReadable) {
            CommonReadable commonReadable = (CommonReadable) readable;
            PlayListItem playListItem = commonReadable.getPlayListItem();
            if (playListItem != null) {
                ArticleInfo articleInfo = MetaDataUtils.extractArticle(playListItem.getMetaData());
                if (articleInfo != null && !StringUtils.isEmpty(articleInfo.getArticleId())) {
                    // Uses ArticleInfo.equals on a freshly extracted object, so the result depends
                    // on how that class defines equality.
                    contains = articles.contains(articleInfo);
                }
            }
        }
        return contains;
    }

    @Override
    public final void fetchArticles(ResultCallback<List<ArticleInfo>> callback) {
        // Pairs this helper with the caller's callback, so the response is filtered before the
        // caller sees it.
        ArticleRequestCallback requestCallback = new ArticleRequestCallback(this, callback);
        requester.requestDetailByArticleInfos("2", requestCallback, articles);
        // The queue is emptied right after the request is issued, so hasPending turns false and
        // later addDocument calls start a new batch.
        articles.clear();
    }
}
