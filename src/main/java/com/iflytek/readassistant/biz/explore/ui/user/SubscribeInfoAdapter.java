/*
 * Feeds the followed subscription list to a ListView, one SubscribeInfoView per entry. The
 * presenter passes in its own list through setSubscribeInfoList and then calls
 * notifyDataSetChanged. The adapter keeps that reference rather than a copy, so later appends to
 * the presenter's list are what the adapter reads.
 */
package com.iflytek.readassistant.biz.explore.ui.user;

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

/**
 *
 * 公众号列表Adapter
 *
 */
public final class SubscribeInfoAdapter extends BaseAdapter {

    /**
     * 上下文环境
     */
    private Context context;

    /**
     * 订阅条目信息
     */
    private List<SubscribeInfo> subscribeInfoList;

    /**
     * 构造方法
     *
     * @param context
     */
    public SubscribeInfoAdapter(Context context) {
        this.context = context;
    }

    public final void setSubscribeInfoList(List<SubscribeInfo> subscribeInfoList) {
        this.subscribeInfoList = subscribeInfoList;
    }

    @Override
    public final int getCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data arrives.
        return subscribeInfoList == null ? 0 : subscribeInfoList.size();
    }

    @Override
    public final Object getItem(int position) {
        return subscribeInfoList.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The row position serves as the id, so an id follows the position and not the item.
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        // 原始数据
        final SubscribeInfo subscribeInfo = subscribeInfoList.get(position);
        // Row views are recycled, so the type, listener and data are set again on every call to
        // overwrite what the previous row left behind.
        if (null == convertView) {
            convertView = new SubscribeInfoView(context, R.layout.ra_view_my_subscribe_info_item);
        }
        SubscribeInfoView subscribeInfoView = (SubscribeInfoView) convertView;
        subscribeInfoView.setSubscribeType(SubscribeType.USER);
        // A new listener is created on each bind; it only records an event.
        subscribeInfoView.setListener(new SubscribeActionListener(this));
        subscribeInfoView.bindSubscribeInfo(subscribeInfo);

        // 应用皮肤
        SkinManagerImpl.getInstance().applySkinTo(convertView, true);

        return subscribeInfoView;
    }
}
