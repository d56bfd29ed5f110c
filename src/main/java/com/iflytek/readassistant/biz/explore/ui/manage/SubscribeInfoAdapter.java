/*
 * Supplies rows for the right list, binding each SubscribeInfo into a SubscribeInfoView set to the
 * manage style. The presenter hands over its list reference and later appends new pages to that
 * same list, so calling notifyDataSetChanged is enough to show them.
 */
package com.iflytek.readassistant.biz.explore.ui.manage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.iflytek.readassistant.biz.explore.ui.hot.SubscribeInfoView;
import com.iflytek.readassistant.biz.explore.ui.hot.SubscribeType;
import com.iflytek.readassistant.route.content.SubscribeInfo;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;

import java.util.List;

public final class SubscribeInfoAdapter extends BaseAdapter {

    private List<SubscribeInfo> subscribeInfos;

    private Context context;

    public SubscribeInfoAdapter(Context context) {
        this.context = context;
    }

    public final void setSubscribeInfos(List<SubscribeInfo> subscribeInfos) {
        this.subscribeInfos = subscribeInfos;
    }

    @Override
    public final int getCount() {
        // A null list reports zero rows, which keeps getView from indexing into it.
        return subscribeInfos == null ? 0 : subscribeInfos.size();
    }

    @Override
    public final Object getItem(int position) {
        return subscribeInfos.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        SubscribeInfo subscribeInfo = subscribeInfos.get(position);
        View view = convertView;
        if (convertView == null) {
            view = new SubscribeInfoView(context, R.layout.ra_view_manage_subscribe_info_item);
        }
        // The cast relies on every recycled view having come from this adapter, which only creates
        // SubscribeInfoView rows.
        SubscribeInfoView subscribeInfoView = (SubscribeInfoView) view;
        subscribeInfoView.setSubscribeType(SubscribeType.MANAGE);
        // A new analytics callback is created on every bind.
        subscribeInfoView.setListener(new SubscribeActionCallback(this));
        subscribeInfoView.bindSubscribeInfo(subscribeInfo);
        // Skin attributes are applied to every bound row, recycled ones included.
        SkinManagerImpl.getInstance().applySkinTo(view, true);
        return view;
    }

}
