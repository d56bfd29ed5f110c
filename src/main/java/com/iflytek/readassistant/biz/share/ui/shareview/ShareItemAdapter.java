/*
 * Adapts a list of ShareChannel items to grid cells, each showing the channel's label and icon.
 * Cells are recycled, with a ShareItemViewHolder kept in each view's tag. The list reference is
 * stored rather than copied, so callers must call notifyDataSetChanged after setItems, as
 * ShareView does.
 */
package com.iflytek.readassistant.biz.share.ui.shareview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.share.model.ShareChannel;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;

import java.util.List;

public final class ShareItemAdapter extends BaseAdapter {

    private List<ShareChannel> items;


    public void setItems(List<ShareChannel> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid asks getItem and getView for no position before
        // setItems supplies a list.
        return null == items ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShareChannel item = items.get(position);
        ShareItemViewHolder holder;

        // A new cell inflates the item layout and caches both child views in its tag, while a
        // recycled cell skips these lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.ra_view_publish_share_item, null);
            holder = new ShareItemViewHolder();
            holder.icon = (ImageView) convertView
                    .findViewById(R.id.setting_share_content_image_view);
            holder.label = (TextView) convertView
                    .findViewById(R.id.setting_share_content_text_view);
            convertView.setTag(holder);
        } else {
            holder = (ShareItemViewHolder) convertView.getTag();
        }

        holder.label.setText(item.getLabel());
        holder.icon.setImageDrawable(item.getIcon());

        // 设置皮肤
        SkinManagerImpl.getInstance().applySkinTo(convertView, true);

        // The skin is applied on every call, to recycled cells as well as new ones.
        return convertView;
    }
}
