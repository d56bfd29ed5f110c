/*
 * Binds push-history messages to list rows that show a title and a relative update time. Rows are
 * recycled through a PushItemViewHolder stored as the view tag. Each bind attaches a new
 * PushItemClickListener for that row's item.
 */
package com.iflytek.readassistant.biz.push.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.readassistant.biz.data.model.PushMessage;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.ArticleViewUtils;
import com.iflytek.readassistant.dependency.base.convert.AppUtils;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.list.BaseContentAdapter;
import com.iflytek.ys.common.holder.IndexedItem;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;
import com.iflytek.ys.core.util.log.Logger;

/**
 * @Description: 推送历史Adapter
 */
public final class PushHistoryAdapter extends BaseContentAdapter<Object, PushMessage> {

    public PushHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    protected final long computeItemId(int position, IndexedItem<PushMessage> indexedItem) {
        // Row ids come from the message id's hash, so "abc" gives 96354; a null content or message
        // id throws, and the position becomes the id instead.
        try {
            // hashcode实现
            return indexedItem.content.getMsgId().hashCode();
        } catch (Exception e) {
            return position;
        }
    }


    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        PushItemViewHolder holder;
        if (null == convertView) {
            // Inflated without a parent; the holder is created once per inflated view and reused
            // when that view is recycled.
            convertView = LayoutInflater.from(context).inflate(R.layout.ra_view_push_history_item, null);
            holder = new PushItemViewHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.txtview_push_item_title);
            holder.timeView = (TextView) convertView.findViewById(R.id.txtview_push_item_update_time);
            convertView.setTag(holder);
        } else {
            holder = (PushItemViewHolder) convertView.getTag();
        }
        IndexedItem<PushMessage> data = contents.get(position);
        // A null item or content skips binding, leaving a recycled view with whatever it showed
        // before.
        if (data != null && data.content != null) {
            ArticleViewUtils.setTextOrHide(holder.titleView, data.content.getTitle());
            ArticleViewUtils.setTextOrHide(holder.timeView, AppUtils.formatRelativeTime(data.content.getUpdateTime()));
            // Copies the icon's image URL into the action info that a row click later executes; a
            // missing action info or icon is logged, and the row still binds.
            try {
                // icon要加载url
                data.content.getActionInfo().setImageUrl(data.content.getIcon().getImgUrl());
            } catch (Exception e) {
                Logger.error("PushHistoryAdapter", "getView(), error happened", e);
            }
            convertView.setOnClickListener(new PushItemClickListener(this, data));
            // Applied on every bind, recycled rows included.
            SkinManagerImpl.getInstance().applySkinTo(convertView, true);
        }
        return convertView;
    }

}
