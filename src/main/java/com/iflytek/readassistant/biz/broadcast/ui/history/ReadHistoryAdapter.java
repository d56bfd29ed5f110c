/*
 * Supplies rows for a read history list. setData copies the given items into an internal list.
 * getView inflates a row or reuses one, then fills in the title and the played percentage.
 */
package com.iflytek.readassistant.biz.broadcast.ui.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.iflytek.readassistant.biz.data.model.PlayListItem;
import com.iflytek.readassistant.voicereader.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读历史列表：每项显示标题和已播进度
 */
public final class ReadHistoryAdapter extends BaseAdapter {
    private final Context context;
    private final List<PlayListItem> items = new ArrayList<>();

    public ReadHistoryAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the items instead of keeping the caller's list, so later changes to that list are not
     * seen; null just empties the adapter.
     */
    public final void setData(List<PlayListItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public PlayListItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids follow list order and do not stay with an item
        // across setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when one is given; since no holder is kept, findViewById runs on
        // every bind.
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.ra_item_read_history, parent, false);
        }
        PlayListItem item = getItem(position);
        TextView title = (TextView) view.findViewById(R.id.history_item_title);
        TextView progress = (TextView) view.findViewById(R.id.history_item_progress);
        // Shows the origin id in place of the title when the item has no metadata.
        title.setText(item.getMetaData() != null ? item.getMetaData().getTitle() : item.getOriginId());
        // Progress is a fraction: 0.456 becomes 45.6, Math.round gives 46, and the row shows
        // 已播46%.
        progress.setText("已播" + (int) Math.round(item.getPlayProgress() * 100) + "%");
        return view;
    }
}
