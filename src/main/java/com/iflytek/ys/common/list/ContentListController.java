/*
 * Drives a list view. It holds the current category and a ListCache of IndexedItem entries, hands
 * both to a ContentView adapter, and appends or prepends new data. View commands such as refresh,
 * search or loading state are wrapped in small ConditionTask objects and queued in a
 * ConditionTaskQueue for this controller's key. Each call sets the queue's readiness from whether
 * an adapter is attached, and each task calls controller.adapter when it executes. setAdapter
 * marks that queue ready and flushes it; release clears the queue and detaches the adapter.
 */
package com.iflytek.ys.common.list;

import com.iflytek.ys.common.cache.ListCache;
import com.iflytek.ys.common.holder.IndexedItem;
import com.iflytek.ys.common.ui.CategoryListener;
import com.iflytek.ys.common.ui.ContentView;
import com.iflytek.ys.core.task.ConditionTaskQueue;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表控制器
 * 
 * @param <CATEGORY>
 * @param <CONTENT>
 */
public class ContentListController<CATEGORY, CONTENT> {
    /**
     * 当前请求的范畴
     */
    protected CATEGORY category;
    /**
     * 容器视图
     */
    protected ContentView<CATEGORY, CONTENT> adapter;

    /**
     * 内容集合
     */
    protected ListCache<IndexedItem<CONTENT>> contents = new ListCache<IndexedItem<CONTENT>>();

    /**
     * 当前Controller在任务队列中的标记ID
     */
    private String listKey;

    public ContentListController() {
        // The key is built from this instance's hashCode, and every queue call below uses it.
        listKey = "list_view_not_null_" + hashCode();
    }

    /**
     * 设置适配器实例
     * 
     * @param adapter
     */
    public final void setAdapter(ContentView<CATEGORY, CONTENT> adapter) {
        this.adapter = adapter;
        if (null != this.adapter) {
            // The adapter receives the current category and the shared contents cache, so later
            // updateData calls change what it shows.
            this.adapter.setCategory(category, contents);
            // Attaching an adapter marks the queue ready and flushes whatever was added under this
            // key.
            ConditionTaskQueue.of(listKey).setReady(true).flush();
        }
    }

    /**
     * 设置适配器实例监听
     * 
     * @param listener
     */
    public final void setCategoryListener(CategoryListener<CATEGORY> listener) {
        // Requires setAdapter first, because the adapter is used without a null check.
        adapter.setCategoryListener(listener);
    }

    /**
     * 更新数据
     * 
     * @param content
     *            新增的item列表
     * @param prepend
     *            是否前置添加
     */
    public final void updateData(List<CONTENT> content, boolean prepend) {

        List<IndexedItem<CONTENT>> list = null;
        // Null input gives a null list. Null elements are skipped, and every kept item is wrapped
        // with index 0; for example, [a, null, b] becomes two IndexedItems with index 0.
        if (content == null) {
            list = null;
        } else {
            list = new ArrayList<IndexedItem<CONTENT>>();
            for (int i = 0; i < content.size(); i++) {
                CONTENT item = content.get(i);
                if (item != null) {
                    list.add(new IndexedItem<CONTENT>(0, item));
                }
            }
        }

        // Both hooks run even for null or empty input, but only a non-empty list changes the
        // cache.
        onBeforeUpdate(list, prepend);
        if (!CollectionUtils.isEmpty(list)) {
            if (prepend) {
                contents.prependAll(list); // 头部加入
            } else {
                contents.appendAll(list); // 尾部加入
            }
        }
        onAfterUpdate(list, prepend);
        // The adapter is refreshed whenever one exists, even when nothing was added.
        if (adapter != null) {
            adapter.refresh();
        }
    }

    protected void onBeforeUpdate(List<IndexedItem<CONTENT>> list, boolean prepend) {

    }

    protected void onAfterUpdate(List<IndexedItem<CONTENT>> list, boolean prepend) {

    }

    /**
     * 设置类别
     * 
     * @param category
     */
    public void setCategory(CATEGORY category) {
        this.category = category;
        if (adapter != null) {
            adapter.setCategory(category, contents);
        }
    }

    /**
     * 判断当前列表是否为空列表
     * 
     * @return
     */
    public boolean isEmpty() {
        // 如果列表为空，那么就认定为列表为空
        if (contents.isEmpty()) {
            return true;
        }
        // 没有序号为0的记录时，也认定为空列表
        IndexedItem<CONTENT> lastItem = contents.findFirst(new HeaderMatcher(this));
        // Items added through updateData carry index 0, so any one of them makes this check return
        // false.
        if (null == lastItem) {
            return true;
        }
        return false;
    }

    /**
     * @return the contents
     */
    public final ListCache<IndexedItem<CONTENT>> getContents() {
        return contents;
    }

    /**
     * 直接清空列表
     */
    public final void clear() {
        contents.clear();
        if (adapter != null) {
            adapter.refresh();
        }
    }

    /**
     * 刷新
     */
    public final void refresh() {
        // Readiness is recomputed from the adapter on each call; the task itself calls
        // adapter.setPosition(0).
        ConditionTaskQueue.of(listKey).setReady(adapter != null).add(new LoadFirstPageTask(this)).flush();
    }

    /**
     * 设置刷新模型
     * 
     * @param refreshing
     *            true/false
     */
    public final void setRefreshing(boolean refreshing) {
        // SetRefreshingTask forwards this flag to adapter.setEmpty.
        ConditionTaskQueue.of(listKey).setReady(adapter != null).add(new SetRefreshingTask(this, refreshing)).flush();
    }

    /**
     * 搜索
     * 
     * @param keyword
     */
    public final void search(String keyword) {
        ConditionTaskQueue.of(listKey).setReady(adapter != null).add(new SearchTask(this, keyword)).flush();
    }

    /**
     * 重置
     */
    public final void reset() {
        ConditionTaskQueue.of(listKey).setReady(adapter != null).add(new ResetTask(this)).flush();
    }

    /**
     * 加载更多
     */
    public final void loadMore() {
        ConditionTaskQueue.of(listKey).setReady(adapter != null).add(new LoadMoreTask(this)).flush();
    }

    /**
     * 加载下一页
     */
    public final void loadNextPage() {
        ConditionTaskQueue.of(listKey).setReady(adapter != null).add(new LoadNextPageTask(this)).flush();
    }

    /**
     * 加载上一页
     */
    public final void loadPrevious() {
        ConditionTaskQueue.of(listKey).setReady(adapter != null).add(new LoadPreviousTask(this)).flush();
    }

    /**
     * 设置加载模型
     * 
     * @param loading
     *            true/false
     */
    public final void setLoading(boolean loading) {
        // SetLoadingTask forwards this flag to adapter.setRefreshing.
        ConditionTaskQueue.of(listKey).setReady(adapter != null).add(new SetLoadingTask(this, loading)).flush();
    }

    /**
     * 释放资源
     */
    public final void release() {
        // The adapter is asked to show its error state before it is stopped and detached.
        if (adapter != null) {
            adapter.showError();
        }
        // The queue under this key is cleared before the adapter is detached; later calls then
        // mark it not ready.
        ConditionTaskQueue.of(listKey).clear();
        if (null != adapter) {
            adapter.onStop();
            adapter = null;
        }
    }
}
