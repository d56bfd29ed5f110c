/*
 * Handles taps on a delete-list row: a tap on the root view toggles the holder's downloading flag,
 * rebinds that view so the change shows, and then calls the adapter's selection listener if one is
 * set.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.view.View;

import com.iflytek.readassistant.biz.novel.model.NovelItemHolder;
import com.iflytek.readassistant.biz.novel.ui.view.FileDeleteItemView;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.adapter.OnItemClickListener;

final class FileDeleteClickListener implements OnItemClickListener {
    final FileDeleteAdapter adapter;

    FileDeleteClickListener(FileDeleteAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View view, Object object, int id) {
        NovelItemHolder itemHolder = (NovelItemHolder) object;

        switch (id) {
            case R.id.ra_view_file_item_root:
                // The flag is flipped before the listener runs, so getSelectedItems already
                // reflects this tap when the listener reads it.
                itemHolder.setDownloading(!itemHolder.isDownloading());
                ((FileDeleteItemView) view).setData(itemHolder);
                if (adapter.selectionListener != null) {
                    adapter.selectionListener.onSelectionChanged();
                }
                break;
            default:
                break;
        }
    }
}
