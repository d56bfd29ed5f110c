/*
 * Handles a click on the add-more cell: it records an operation event, then opens
 * SubscribeManageActivity using the context of the list view passed in at bind time.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.explore.ui.manage.SubscribeManageActivity;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

final class SubscribeGuideAddMoreClickListener implements View.OnClickListener
{
    
    final SubscribeGuideAdapter adapter;
    final ViewGroup parent;
    
    SubscribeGuideAddMoreClickListener(SubscribeGuideAdapter adapter, ViewGroup parent)
    {
        this.adapter = adapter;
        this.parent = parent;
    }
    
    @Override
    public void onClick(View v)
    {
        // 点击添加更多项，打开订阅管理页
        DataStatisticsHelper.recordOpEvent("FT02016");
        // No extras are passed, and the activity is started from the parent view's context rather
        // than the adapter's.
        AndroidUtil.gotoActivity(parent.getContext(), SubscribeManageActivity.class, null);
        
    }
}
