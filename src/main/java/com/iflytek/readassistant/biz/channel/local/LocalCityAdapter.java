/*
 * Binds the city list to RecyclerView rows and supplies the sticky section headers. Each row gets
 * a CityClickListener holding this adapter, through which the listener reaches the activity. Rows
 * are grouped by getHeaderId, the character code of the first character of their display text. The
 * same id decides both the header grouping and whether a row draws a divider.
 */
package com.iflytek.readassistant.biz.channel.local;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.readassistant.biz.channel.local.sticky.StickyHeaderAdapter;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 城市adapter
 */
final class LocalCityAdapter extends LocalChannelAdapterBase<RecyclerView.ViewHolder> implements StickyHeaderAdapter<RecyclerView.ViewHolder> {

    final LocalChannelSelectActivity activity;

    private LocalCityAdapter(LocalChannelSelectActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; this is the constructor reachable from outside the class.
     */
    LocalCityAdapter(LocalChannelSelectActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ra_view_quick_slide_item, parent, false);
        return new LocalChannelViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final LocalChannelItem city = getItem(position);
        LocalChannelViewHolder cityViewHolder = (LocalChannelViewHolder) holder;
        TextView contentText = cityViewHolder.contentText;
        // Rows without a channel show their own title instead of a channel name.
        contentText.setText(city.channel == null ? city.title : city.channel.getName());
        contentText.setOnClickListener(new CityClickListener(this, city));
        // A divider shows only between rows of the same section. For ids 66, 66, 67 the first row
        // gets one, the second does not because the third starts a new section, and the last row
        // never does.
        if (position < getItemCount() - 1 && getHeaderId(position) == getHeaderId(position + 1)) {
            cityViewHolder.setDividerVisible(true);
        } else {
            cityViewHolder.setDividerVisible(false);
        }
        // 切肤
        SkinManagerImpl.getInstance().applySkinTo(holder.itemView, true);
    }

    @Override
    public long getHeaderId(int position) {
        // Null items and items with empty display text all share the fixed id 65. Otherwise, two
        // cities whose display text starts with the same character get the same id.
        if (getItem(position) == null || StringUtils.isEmpty(getItem(position).getDisplayText())) {
            return 65;
        } else {
            return (getItem(position).getDisplayText().charAt(0));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ra_view_quick_slide_header, parent, false);
        return new HeaderViewHolder(itemView);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int i) {
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        TextView headerText = headerViewHolder.headerText;
        String showText;
        // The favourite item's header shows the fixed located-city label instead of its first
        // letter.
        if (getItem(i).isFavoriteItem()) {
            showText = "定位到的城市";
        } else {
            showText = String.valueOf(getItem(i).getDisplayText());
        }
        Logger.d("LocalChannelSelectActivity", "onBindHeaderViewHolder()| showText= " + showText);
        headerText.setText(showText);
        // 切肤
        SkinManagerImpl.getInstance().applySkinTo(holder.itemView, true);
    }
}
