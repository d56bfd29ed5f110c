/*
 * Backs a selectable list of novel items for deletion. Each row is a FileDeleteItemView bound to a
 * NovelItemHolder. A tap on a row's root goes to FileDeleteClickListener, which flips the holder's
 * downloading flag as the selection mark, redraws the row and notifies selectionListener.
 * getSelectedItems later collects every holder whose flag is set. Row keys come from the hash of
 * the novel id.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.biz.novel.model.NovelItemHolder;
import com.iflytek.readassistant.biz.novel.ui.view.FileDeleteItemView;
import com.iflytek.readassistant.dependency.base.ui.adapter.BaseAdapter;
import com.iflytek.readassistant.route.content.NovelItem;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.adapter.OnItemClickListener;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

public final class FileDeleteAdapter extends BaseAdapter {
    /**
     * Package-visible so FileDeleteClickListener can call it after each toggle; while null, no one
     * is told of changes.
     */
    OnSelectionChangedListener selectionListener; // 勾选状态变化监听器

    private OnItemClickListener<NovelItemHolder> itemClickListener = new FileDeleteClickListener(this);

    public FileDeleteAdapter(Context context) {
        super(context);
        registerViewClass(FileDeleteItemView.class)
                .setOnItemClickListener(R.id.ra_view_file_item_root, itemClickListener);
    }

    @Override
    protected long getItemKey(Object itemHolderObject) {
        return computeItemId((NovelItemHolder) itemHolderObject);
    }

    @Override
    protected void bindView(View convertView, Object item, int viewType, int position) {
        FileDeleteItemView view = (FileDeleteItemView) convertView;
        NovelItemHolder itemHolder = (NovelItemHolder) item;
        Logger.debug("FileDocItemDeleteAdapter", "onBindView()");
        view.setData(itemHolder);
    }

    public final void setSelectionListener(OnSelectionChangedListener listener) {
        this.selectionListener = listener;
    }

    /**
     * Uses the novel id's hashCode as the row key. If the holder, its item or the id cannot be
     * read, the exception is caught and -1 is returned.
     */
    private static long computeItemId(NovelItemHolder holder) {
        Logger.debug("FileDocItemDeleteAdapter", "getItemId()");
        try {
            return holder.getNovelItem().getNovelId().hashCode();
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Scans all rows in adapter order and returns the NovelItems whose holder has isDownloading
     * true, the flag a row tap toggles. An empty list means nothing is marked.
     */
    public final List<NovelItem> getSelectedItems() {
        List<NovelItem> list = new ArrayList<>();
        for (int i = 0; i < getDataCount(); i++) {
            NovelItemHolder itemHolder = (NovelItemHolder) getItem(i);
            if (itemHolder.isDownloading()) {
                list.add(itemHolder.getNovelItem());
            }
        }
        return list;
    }
}
