/*
 * ListView adapter for the book mall. getView switches on each IndexedItem's index to build an
 * error row with a retry button, a section title, a vertical stack of the top novels, a blank
 * placeholder, or, for any other index, a row for the card's first novel. The rows come from the
 * ListCache handed over in setCategory, and the top novels come from setTopNovelList. Every call
 * builds a fresh view without reusing convertView, and then applies the skin to it.
 */
package com.iflytek.readassistant.biz.novel.ui.novelmall.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.novel.ui.NovelDetailActivity;
import com.iflytek.readassistant.biz.search.ui.item.NovelItemView;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.content.NovelItem;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.adapter.OnItemViewClickListener;
import com.iflytek.ys.common.cache.ListCache;
import com.iflytek.ys.common.holder.IndexedItem;
import com.iflytek.ys.common.list.AbstractListAdapter;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;
import com.iflytek.ys.common.ui.CategoryListener;
import com.iflytek.ys.common.ui.DataSource;
import com.iflytek.ys.core.ui.DimenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 书城列表：分区行（index 1~6，见NovelMallSectionLoader）和书籍行
 * 1 热门推荐加载失败（可重试），2 “全部书籍”标题，3 热门推荐书籍，4/5 “热门推荐”标题，6 书籍占位行
 */
public final class NovelMallAdapter extends AbstractListAdapter<Object, CardsInfo> {

    private Context context;
    private ListCache<IndexedItem<CardsInfo>> data;
    /**
     * Only stored here. No method shown reads it.
     */
    private CategoryListener<Object> listener;
    private OnItemViewClickListener itemViewClickListener;
    /**
     * A private copy of the top novels, so later changes to the caller's list do not affect the
     * rows.
     */
    private final List<NovelItem> topNovelList = new ArrayList<NovelItem>();

    public NovelMallAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        this.itemViewClickListener = listener;
    }

    public void setTopNovelList(List<NovelItem> novelItems) {
        topNovelList.clear();
        // A null list leaves the copy empty. The notify runs either way, so the top-novel row is
        // rebuilt.
        if (novelItems != null) {
            topNovelList.addAll(novelItems);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Before setCategory, or after reset, the list shows no rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final IndexedItem<CardsInfo> item = data.get(position);
        View view;
        switch (item.index) {
            case 1: {
                View errorView = LayoutInflater.from(context).inflate(R.layout.ra_view_novel_mall_top_error, parent, false);
                // The listener is looked up when the button is clicked, not when the row is built.
                // A click after release therefore does nothing.
                errorView.findViewById(R.id.action_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemViewClickListener != null) {
                            itemViewClickListener.onItemClick(v, item, R.id.action_btn);
                        }
                    }
                });
                view = errorView;
                break;
            }
            case 2:
                view = createTitleView("全部书籍");
                break;
            case 3: {
                // All top novels are stacked vertically inside this one row. When topNovelList is
                // empty, the row is an empty layout.
                LinearLayout topLayout = new LinearLayout(context);
                topLayout.setOrientation(LinearLayout.VERTICAL);
                for (NovelItem novelItem : topNovelList) {
                    topLayout.addView(createNovelView(novelItem));
                }
                view = topLayout;
                break;
            }
            case 4:
            case 5:
                view = createTitleView("热门推荐");
                break;
            case 6: {
                // The placeholder gets no data and no click handler.
                NovelItemView placeholder = new NovelItemView(context);
                view = placeholder;
                break;
            }
            default:
                // A null card gives an unbound NovelItemView.
                view = createNovelView(item.content == null ? null : item.content.getFirstNovelItem());
                break;
        }
        SkinManagerImpl.getInstance().applySkinTo(view, true);
        return view;
    }

    private View createTitleView(String title) {
        TextView titleView = new TextView(context);
        int padding = DimenUtils.dipToPx(context, 12.0);
        // The padding is 12dp on the left, top and right, and half of that at the bottom, using
        // integer division. For example, 25px gives a bottom padding of 12px.
        titleView.setPadding(padding, padding, padding, padding / 2);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setTextSize(16f);
        titleView.setText(title);
        return titleView;
    }

    private View createNovelView(final NovelItem novelItem) {
        NovelItemView novelView = new NovelItemView(context);
        // A null novel gives an empty view with no click handler.
        if (novelItem != null) {
            novelView.bindData(novelItem);
            novelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click records the statistics event, then opens NovelDetailActivity with
                    // the novel serialized under EXTRA_NOVEL_ITEM.
                    DataStatisticsHelper.recordOpEvent("FT14003");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("EXTRA_NOVEL_ITEM", novelItem);
                    AndroidUtil.gotoActivity(context, NovelDetailActivity.class, bundle);
                }
            });
        }
        return novelView;
    }

    @Override
    public void setCategoryListener(CategoryListener<Object> listener) {
        this.listener = listener;
    }

    @Override
    public void setDataSource(DataSource dataSource) {
    }

    @Override
    public void setCategory(Object category, ListCache<IndexedItem<CardsInfo>> data) {
        // The category is ignored, and the list is not notified here.
        this.data = data;
    }

    @Override
    public void reset() {
        // Dropping the data makes getCount return 0 on the next layout pass.
        data = null;
        notifyDataSetChanged();
    }

    @Override
    public void release() {
        // Drops the references to the context and the listeners. getView uses context, so rows
        // should not be built after this.
        context = null;
        listener = null;
        itemViewClickListener = null;
    }
}
