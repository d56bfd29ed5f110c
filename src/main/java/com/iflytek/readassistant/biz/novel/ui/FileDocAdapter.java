/*
 * Backs the local file list, whose entries are IndexedItem wrappers around NovelItem. bindView
 * fills each FileDocItemView and its play state. A root tap goes to FileDocClickListener to parse
 * and play the file, and a long press goes to FileDocLongClickListener to show an action dialog.
 * The fields those listeners and the parse callbacks read (itemListProvider, sourceInfo,
 * isCanceled) are package-visible. A DocumentItemPlayPresenter is attached to this adapter as its
 * view, and refreshView uses the stored DataSource to repaint the play state of visible rows.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.biz.listenfavorite.ui.common.DocumentItemPlayPresenter;
import com.iflytek.readassistant.biz.listenfavorite.ui.common.DocumentItemPlayView;
import com.iflytek.readassistant.biz.novel.ui.view.FileDocItemView;
import com.iflytek.readassistant.dependency.base.ui.adapter.BaseAdapter;
import com.iflytek.readassistant.route.content.NovelItem;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.adapter.OnItemClickListener;
import com.iflytek.ys.common.adapter.OnItemLongClickListener;
import com.iflytek.ys.common.cache.ListCache;
import com.iflytek.ys.common.ui.CategoryListener;
import com.iflytek.ys.common.ui.CategoryPresenter;
import com.iflytek.ys.common.ui.DataSource;
import com.iflytek.ys.common.holder.IndexedItem;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.ui.ToastUtils;

/**
 * desc: 本地文件adapter，列表数据使用的是IndexedItem<DocumentInfo>格式
 */

public final class FileDocAdapter<CATEGORY> extends BaseAdapter
        implements DocumentItemPlayView, CategoryPresenter<CATEGORY, NovelItem> {

    /**
     * Read by FileDocLongClickListener on each long press; while it is null, no dialog is shown.
     */
    ItemListProvider itemListProvider;// 指定弹出列表中展示条目的provider

    private OnItemClickListener<IndexedItem<NovelItem>> itemClickListener = new FileDocClickListener(this);
    private OnItemLongClickListener<IndexedItem<NovelItem>> longClickListener = new FileDocLongClickListener(this);

    /**
     * Created and attached in the constructor; bindView and refreshView ask it for each item's
     * play state.
     */
    private DocumentItemPlayPresenter checkHelper; // 文档播放状态监听者

    /**
     * Set through setOnItemLongClickListener and read only by refreshView, which does nothing
     * while it is null.
     */
    private DataSource scrollHelper; // 数据源

    /**
     * Shared by every row. FileDocClickListener clears it before each parse, FileDocCancelListener
     * sets it when the wait dialog is cancelled, and FileDocChapterResolveCallback drops the
     * result while it is true.
     */
    boolean isCanceled; // 是否已取消

    // 长按弹框的操作监听
    com.iflytek.readassistant.dependency.dialog.OnItemClickListener sourceInfo;

    private CATEGORY category;

    public FileDocAdapter(Context context) {
        super(context);
        checkHelper = new DocumentItemPlayPresenter();
        checkHelper.attachView(this);
        //noinspection unchecked
        registerViewClass(FileDocItemView.class)
                .setOnItemLongClickListener(longClickListener)
                .setOnItemClickListener(R.id.ra_view_file_item_root, itemClickListener);
    }

    /**
     * Keys rows by the hash of the wrapped NovelItem's id, through computeItemId.
     */
    @Override
    protected long getItemKey(Object itemHolderObject) {
        //noinspection unchecked
        return computeItemId((IndexedItem<NovelItem>) itemHolderObject);
    }

    /**
     * Despite the name, this stores the DataSource used by refreshView; the long-click listener
     * itself is fixed in the constructor.
     */
    public final void setOnItemLongClickListener(DataSource helper) {
        this.scrollHelper = helper;
    }

    @Override
    protected void bindView(View convertView, Object item, int viewType, int position) {
        @SuppressWarnings("unchecked")
        IndexedItem<NovelItem> itemHolder = (IndexedItem<NovelItem>) item;
        final NovelItem data = itemHolder.content;

        Logger.debug("FileDocItemAdapter", "onBindView() documentInfo= "
                        + data.getTitle() + " position= " + position + " type= " + itemHolder.index);
        // The play state is set on every bind, so a reused row view does not keep the previous
        // item's state.
        if (convertView instanceof FileDocItemView) {
            FileDocItemView fileDocItemView = (FileDocItemView) convertView;
            fileDocItemView.setData(data);
            fileDocItemView.setPlayState(checkHelper.getFolderPlayState(data));
        }
    }

    private static long computeItemId(IndexedItem<NovelItem> holder) {
        Logger.debug("FileDocItemAdapter", "getItemId()");
        try {
            // Any exception while reading the id, for example a null content or id, is caught and
            // yields -1.
            return holder.content.getNovelId().hashCode();
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    protected final int getViewType(Object item) {
        @SuppressWarnings("unchecked")
        IndexedItem<NovelItem> holder = (IndexedItem<NovelItem>) item;
        return holder.index;
    }

    @Override
    public void setCategoryListener(CategoryListener<CATEGORY> listener) {
    }

    @Override
    public void setDataSource(DataSource dataSource) {
    }

    @Override
    public void release() {
    }

    @Override
    public void setCategory(CATEGORY category, ListCache<IndexedItem<NovelItem>> cacheList) {
        this.category = category;
    }

    @Override
    public void reset() {
        // Resets play state tracking in the presenter.
        // DocumentItemPlayPresenter keeps no per-list state to reset
    }

    public void setSourceInfo(com.iflytek.readassistant.dependency.dialog.OnItemClickListener sourceInfo) {
        this.sourceInfo = sourceInfo;
    }

    /**
     * 进行数据播报状态的刷新，更新正在播放样式
     */
    @Override
    public void refreshView() {
        if (scrollHelper != null) {
            // Indices run from getItemCount to getViewTypeCount inclusive and are shifted by
            // start, so views 0 through end minus start are visited. For example, start 3 and end
            // 5 visit views 0, 1 and 2.
            int start = scrollHelper.getItemCount();
            int end = scrollHelper.getViewTypeCount();
            for (int i = start; i <= end; i++) {
                View itemView = scrollHelper.getItemView(i - start);
                // Views that are not file rows, or are null, fail the instanceof check and are
                // skipped.
                if (itemView instanceof FileDocItemView) {
                    FileDocItemView fileDocItemView = (FileDocItemView) itemView;
                    fileDocItemView.setPlayState(
                            checkHelper.getFolderPlayState(fileDocItemView.getData()));
                }
            }
        }
    }

    // 默认空实现
    public void hideTip() {
    }

    // toast
    @Override
    public void showToast(String tips) {
        // Uses the context held by BaseAdapter. FileDocChapterResolveCallback and
        // FileDocClickListener call this for their error messages.
        ToastUtils.show(context, tips);
    }

    // 暂无实现
    public void showTip(String tips) {
    }

    public void setItemListProvider(ItemListProvider itemListProvider) {
        this.itemListProvider = itemListProvider;
    }
}
