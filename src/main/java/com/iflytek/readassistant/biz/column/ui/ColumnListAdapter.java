/*
 * Adapts a list of column cards for a list view, where each entry's index picks one of three row
 * kinds: a ColumnView card, an inflated empty placeholder, or a ColumnInfoView header. Rows are
 * recycled per kind, rebound with the entry's data and given the current skin. The adapter also
 * serves as the view of an ItemStateRefreshPresenter, and onDataChanged asks ColumnView rows to
 * refresh their state.
 */
package com.iflytek.readassistant.biz.column.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.subscribe.ui.article.ItemStateRefreshPresenter;
import com.iflytek.readassistant.biz.subscribe.ui.article.ItemStateRefreshView;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.list.BaseContentAdapter;
import com.iflytek.ys.common.holder.IndexedItem;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;
import com.iflytek.ys.core.ui.ToastUtils;

/**
 * 精品栏目列表适配器
 *
 */
public final class ColumnListAdapter extends BaseContentAdapter<ColumnPageType, CardsInfo>
        implements ItemStateRefreshView{

    /**
     * Attached in the constructor, then destroyed and set to null in reset, so after reset the
     * adapter has no presenter.
     */
    private ItemStateRefreshPresenter presenter = new ItemStateRefreshPresenter();

    /**
     * Once set by markNeedRefresh it stays set and is handed to every ColumnView bound afterwards.
     */
    private boolean refreshPending;

    /**
     * 构造函数
     * @param context 上下文
     */
    public ColumnListAdapter(Context context) {
        super(context);
        presenter.attachView(this);
    }

    /**
     * 标记为待刷新状态
     */
    public void markNeedRefresh() {
        refreshPending = true;
    }

    @Override
    protected long computeItemId(int position, IndexedItem<CardsInfo> item) {
        // Ids come from the card's hashCode, with -1 when the item or its card is missing, so
        // equal cards share an id.
        return item == null ? -1 : item.content == null ? -1 : item.content.hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        IndexedItem<CardsInfo> indexedItem = contents.get(
                position);
        // The entry's index is the view type as it stands and must stay within 0 to 2 to match
        // getViewTypeCount.
        return indexedItem.index;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        IndexedItem<CardsInfo> indexedItem = contents.get(
                position);
        View itemView = convertView;
        // The list reuses only views of the same type, so a recycled view already has the right
        // kind and only a new row is built here.
        if (itemView == null) {
            switch (indexedItem.index) {
                case 0:
                    itemView = new ColumnView(context);
                    break;

                case 1:
                    itemView = LayoutInflater.from(context)
                            .inflate(R.layout.ra_view_home_column_empty_item, null);
                    break;

                case 2:
                    itemView = new ColumnInfoView(context);
                    break;

                default:
                    break;

            }
        }
        // Card and header rows are rebound on every call, new or recycled, while the empty
        // placeholder takes no data.
        if (itemView instanceof ColumnView) {
            ColumnView columnView = (ColumnView) itemView;
            columnView.setRefreshPending(refreshPending);
            columnView.setCardsInfo(indexedItem.content);
        }
        else if (itemView instanceof ColumnInfoView) {
            ((ColumnInfoView) itemView).setColumnInfo(indexedItem.content.getColumnInfo());
        }
        SkinManagerImpl.getInstance().applySkinTo(itemView, true);
        return itemView;
    }

    @Override
    public void onDataChanged() {
        // Without a state listener there are no rows to refresh.
        if (stateListener == null) {
            return;
        }
        final int first = stateListener.getItemCount();
        final int last = stateListener.getViewTypeCount();

        for (int position = first; position <= last; position++) {
            View v = stateListener.getItemView(position - first);
            if (v instanceof ColumnView) {
                ((ColumnView) v).refreshState();
            }
        }
    }

    @Override
    public void hideLoading() {
        //do nothing
    }

    @Override
    public void showLoading(String error) {
        //do nothing
    }

    @Override
    public void showToast(String toast) {
        ToastUtils.show(context, toast);
    }

    @Override
    public void reset() {
        super.reset();
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }

}
