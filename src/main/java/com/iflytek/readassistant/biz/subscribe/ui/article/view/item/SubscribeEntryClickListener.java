/*
 * Handles clicks on the two subscribe entry buttons, telling them apart by view id. Each click
 * records statistics events and then opens an activity using the owner view's context. The user
 * button records two events and opens UserSubscribeActivity; the more button records one and opens
 * SubscribeManageActivity. Any other id does nothing.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.item;

import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.explore.ui.manage.SubscribeManageActivity;
import com.iflytek.readassistant.biz.explore.ui.user.UserSubscribeActivity;
import com.iflytek.readassistant.dependency.statisitics.umeng.event.DefaultUmengEventHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.voicereader.R;

/**
 * 订阅控件点击事件响应，跳转到对应的页面
 */
 final class SubscribeEntryClickListener implements View.OnClickListener {
    final SubscribeEntryView owner;
    SubscribeEntryClickListener(SubscribeEntryView subscribeEntryView) {
        owner = subscribeEntryView;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sub_entry_user: {
                // The events are recorded before navigation, so they are logged even when the
                // activity start takes over.
                DefaultUmengEventHelper.recordEvent("homeWXArticle_subscribe_manager_click");
                DataStatisticsHelper.recordOpEvent("FT03031");
                //我的频道
                AndroidUtil.gotoActivity(owner.getContext(), UserSubscribeActivity.class,null);
                break;
            }

            case R.id.btn_sub_entry_more: {
                DataStatisticsHelper.recordOpEvent("FT03032");
                //订阅管理列表
                AndroidUtil.gotoActivity(owner.getContext(), SubscribeManageActivity.class,null);
                break;
            }
        }

    }
}
