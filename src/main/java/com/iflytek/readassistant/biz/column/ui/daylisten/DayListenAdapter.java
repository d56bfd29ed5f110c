/*
 * Feeds DayListenView rows to the list. Each row reuses or builds a DayListenView, binds it to its
 * item and to one shared ArticleItemClickListener, and reapplies the current skin. Item ids follow
 * each item's hash code.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.column.data.entity.DayListenInfo;
import com.iflytek.readassistant.biz.column.ui.ColumnPageType;
import com.iflytek.ys.common.list.BaseContentAdapter;
import com.iflytek.ys.common.holder.IndexedItem;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;

public final class DayListenAdapter extends BaseContentAdapter<ColumnPageType, DayListenInfo> {

    private OnDayListenItemClickListener itemListener;

    /**
     * Package-visible so ArticleItemClickListener can start the article page from it.
     */
    Context context;

    public DayListenAdapter(Context context) {
        super(context);
        this.context = context;
        itemListener = new ArticleItemClickListener(this);
    }

    @Override
    protected final long computeItemId(int position, IndexedItem<DayListenInfo> item) {
        // A missing holder or missing content gives -1; otherwise the id is the content's hashCode
        // widened to long.
        if (item == null) {
            return -1;
        }
        DayListenInfo attrInfo = item.content;
        return attrInfo == null ? -1 : attrInfo.hashCode();
    }

    @Override
    public final int getItemViewType(int position) {
        return contents.get(position).index;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        IndexedItem<DayListenInfo> item = contents.get(position);
        // A missing holder yields no row view.
        if (item == null) {
            return null;
        }

        // A recycled row is kept as is; only its data and listener are replaced below.
        if (convertView == null) {
            convertView = new DayListenView(context);
        }

        if (convertView instanceof DayListenView) {
            ((DayListenView) convertView).setData(item.content);
            ((DayListenView) convertView).setListener(itemListener);
        }

        // The skin is applied on every call, so recycled rows pick up a skin change.
        SkinManagerImpl.getInstance().applySkinTo(convertView, true);

        return convertView;
    }

}
