/*
 * Drives the article detail list as two groups: a header group shown with a caller-supplied
 * FrameLayout and a group holding one article-list item. Each view type is drawn by its own
 * delegate, and the header delegate reads the frame stored here. setHeader must run before the
 * header row is created, because the header delegate returns that stored frame.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import com.iflytek.readassistant.dependency.base.ui.view.adapter.GroupedRecyclerAdapter;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ListItem;
import com.iflytek.readassistant.route.content.CardsInfo;

public final class DetailAdapter extends GroupedRecyclerAdapter {
    public DetailAdapter() {
        // Stable ids let the RecyclerView keep views across notifyDataSetChanged; getItemId below
        // supplies them.
        this.setHasStableIds(true);
        this.registerViewAdapter(0, new HeaderViewDelegate(this));
        this.registerViewAdapter(1, new ListViewDelegate(this));
        this.setItems(new ArrayList<>());
    }

    public final void setHeader(FrameLayout headerView, BrowserData browserData) {
        this.headerView = headerView;
        // The header is inserted at index 0 so it stays first, which getItemId relies on when it
        // gives position 0 a fixed id.
        this.clearGroup(0);
        ListItem headerItem = new ListItem(0, browserData);
        this.dataList.add(0, headerItem);
        this.notifyDataSetChanged();
    }

    public final void addArticleList(List<CardsInfo> articleList) {
        this.clearGroup(1);
        ListItem listItem = new ListItem(1, articleList);
        // The article list is appended, so with a header present it lands at position 1.
        this.dataList.add(listItem);
        this.notifyDataSetChanged();
    }

    @Override
    public final long getItemId(int position) {
        long itemId;
        // Position 0 is assumed to be the header and always gets 1024, whatever the item there.
        if(position == 0) {
            itemId = 1024L;
        } else {
            ListItem listItem = this.dataList.get(position);
            Object data = listItem.getData();
            if(data != null) {
                // Other rows use the data's hashCode; for a List this depends on its contents, so
                // replacing it with an equal list keeps the same id.
                itemId = (long)data.hashCode();
            } else {
                itemId = (long)listItem.hashCode();
            }
        }

        return itemId;
    }

    FrameLayout headerView;
}
