/*
 * Base for content preparation strategies. Each strategy receives the slice of the playlist it
 * handles, queues those items in its own ArticleSource and starts one fetch, whose results come
 * back through PrepareResultCallback. requestingIndex and currentItem are shared with that
 * callback: it reads currentItem to decide whether to notify, and clears requestingIndex once its
 * own fetch ends. Subclasses supply the loader, the match test and the way a result is written
 * into an item.
 */
package com.iflytek.readassistant.biz.broadcast.model.prepare;

import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;
import com.iflytek.readassistant.biz.broadcast.model.callback.ArticleSource;
import com.iflytek.readassistant.biz.broadcast.model.callback.DocumentListener;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 下载内容准备
 * 准备策略抽象类
 */
public abstract class AbstractPrepareStrategy<RETDATA> implements DocumentListener {

    //正在请求的当前文章的索引
    int requestingIndex = -1;

    //当前正在朗读或者将要朗读的文章
    ReadableItem currentItem;

    //获取内容的loader
    private ArticleSource<RETDATA> dataLoader;

    /**
     * createDataLoader runs inside this constructor, before a subclass's own field initializers,
     * so implementations must not depend on their instance fields.
     */
    public AbstractPrepareStrategy() {
        dataLoader = createDataLoader();
    }

    @Override
    public final void onDocumentChanged(int index, List<ReadableItem> readableList,
                                        ReadableItem current) {
        Logger.d(getLogTag(), "prepareData()| mRequestingIndex= "
                + requestingIndex + " currentIndex= " + index);

        // currentItem is stored before the empty check, so it tracks the latest current item even
        // when nothing gets fetched.
        currentItem = current;
        if (CollectionUtils.isEmpty(readableList)) {
            // 文档列表为空，不需要准备数据
            Logger.d(getLogTag(), "prepareData()| list is empty");
            return;
        }

        // 如果相应位置的数据已经请求，不需要再次请求新数据
        if (requestingIndex == index) {
            Logger.d(getLogTag(), "prepareData()| requesting, do nothing");
            return;
        }

        // Marking the index before fetching is what lets a repeat call for the same index be
        // dropped. It goes back to -1 only when nothing is pending or the result callback clears
        // it.
        requestingIndex = index;

        // 复制数据到请求列表
        for (ReadableItem readable : readableList) {
            // Every item in the slice is offered to the loader, and whether any are left to fetch
            // is judged by hasPending afterwards.
            dataLoader.addDocument(readable);
        }
        //如果没有需要请求的数据，则直接置为未请求状态。
        if (!dataLoader.hasPending()) {
            // Resetting here means the next change at this index is handled again, instead of
            // being treated as in flight.
            requestingIndex = -1;
            return;
        }
        // This flag is worked out before the fetch and frozen in the callback together with the
        // index snapshot. A late result can then tell whether the fetch included the item that was
        // current at request time.
        boolean arePreparingCurrent = dataLoader.containsDocument(current);

        // 下载内容
        dataLoader.fetchArticles(new PrepareResultCallback(this, arePreparingCurrent,
                requestingIndex));
    }

    /**
     * create loader for prepare data.
     *
     * @return {@link ArticleSource}
     */
    protected abstract ArticleSource<RETDATA> createDataLoader();

    /**
     * 获取日志tag
     */
    protected abstract String getLogTag();

    /**
     * 判断请求结果是否和对应的文章匹配
     *
     * @param readableItem {@link ReadableItem}
     * @param resultData RETDATA
     * @return boolean
     */
    protected abstract boolean isReadableMatch(ReadableItem readableItem, RETDATA resultData);

    /**
     * 将请求的结果应用到文章中
     *
     * @param readableItem {@link ReadableItem}
     * @param resultData RETDATA
     */
    protected abstract void writeContent(ReadableItem readableItem, RETDATA resultData);
}
