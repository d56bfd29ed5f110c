/*
 * Supplies rows for the left category list, binding each SubCategoryInfo into a reused
 * SubscribeCategoryItemView and highlighting the row at selectedPosition. To move the highlight,
 * the presenter sets a new position and invalidates the list, so every visible row is rebound with
 * its new state.
 */
package com.iflytek.readassistant.biz.explore.ui.manage;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubCategoryInfo;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;

import java.util.List;

public final class SubscribeCategoryAdapter extends BaseAdapter {
    private List<SubCategoryInfo> items;

    /**
     * Defaults to the first row, so row 0 is highlighted until another selection is set.
     */
    private int selectedPosition = 0;

    public final void setItems(List<SubCategoryInfo> items) {
        this.items = items;
    }

    public final void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public final int getCount() {
        // A null list reports zero rows, so the list never asks getItem or getView for a position
        // before setItems supplies data.
        return items == null ? 0 : items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        SubCategoryInfo subscribeInfo = items.get(position);
        View view = convertView;
        if (convertView == null) {
            view = new SubscribeCategoryItemView(parent.getContext());
        }
        if (view instanceof SubscribeCategoryItemView) {
            ((SubscribeCategoryItemView) view).setSubscribeInfo(subscribeInfo);
            if (position == selectedPosition) {
                ((SubscribeCategoryItemView) view).setSelectedState(true);
            } else {
                ((SubscribeCategoryItemView) view).setSelectedState(false);
            }
        }
        // Skin attributes are applied on every bind, recycled views included.
        SkinManagerImpl.getInstance().applySkinTo(view, true);
        return view;
    }
}
