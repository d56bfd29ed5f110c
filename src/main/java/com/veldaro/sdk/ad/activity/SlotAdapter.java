/*
 * Backs each slot list on the debug screen. Each SlotConfig gets one row showing its name and
 * sub-slot description, and the row's test button opens APADDebugRunActivity.
 */
package com.veldaro.sdk.ad.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.veldaro.sdk.ad.R;
import com.veldaro.sdk.ad.util.ButtonStyles;

import java.util.List;

final class SlotAdapter extends BaseAdapter {

    final APADDebugActvity activity;
    /**
     * Raw list of SlotConfig, holding the same list object the activity filled.
     */
    final List items;

    SlotAdapter(APADDebugActvity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are recycled; a new view is inflated only when none is passed in.
        if (convertView == null) {
            convertView = activity.inflater.inflate(R.layout.appic_ad_debug_item, parent, false);
        }

        SlotViewHolder holder = (SlotViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new SlotViewHolder(activity, convertView);
        }

        final SlotConfig item = (SlotConfig) getItem(position);

        holder.titleText.setText(item.placementId);
        holder.weightText.setText(item.describeSubSlots());

        // A new listener is set on each bind, so a recycled row opens the slot now at this
        // position.
        holder.testButton.setOnClickListener(new ItemClickListener(this, item));
        holder.testButton.setBackgroundDrawable(ButtonStyles.getBackgroundDrawable());

        return convertView;
    }
}
