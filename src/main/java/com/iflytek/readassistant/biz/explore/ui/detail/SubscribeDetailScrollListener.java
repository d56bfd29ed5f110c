/*
 * Ties the detail list's scroll position to the title bar. For a ListViewEx it passes the scroll
 * offset to the title view's updateAlpha. Once the returned alpha reaches 1, it sets the status
 * bar to the skin's white background with the day-mode flag; otherwise it sets it to transparent.
 */
package com.iflytek.readassistant.biz.explore.ui.detail;

import android.widget.AbsListView;

import com.iflytek.readassistant.dependency.base.ui.view.ListViewEx;
import com.iflytek.readassistant.dependency.nightmode.NightModeManager;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;
import com.iflytek.readassistant.voicereader.R;

/**
 * 处理订阅源详情界面的滚动事件
 */
final class SubscribeDetailScrollListener implements AbsListView.OnScrollListener {

    SubscribeDetailActivity activity;

    SubscribeDetailScrollListener(SubscribeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Other AbsListView types are ignored, since only ListViewEx supplies getScrollOffset.
        if (view instanceof ListViewEx){
            ListViewEx viewEx = (ListViewEx) view;
            int top = viewEx.getScrollOffset();

            float alpha = activity.titleView.updateAlpha(top);
            if(alpha >= 1){
                activity.setStatusBarColor(SkinManagerImpl.getInstance().getResources().getColor(R.color.color_white_bg), NightModeManager.getInstance(activity.getApplicationContext()).isDayMode());
            }else{
                activity.setStatusBarColor(activity.getResources().getColor(R.color.transparent), true);
            }
        }
    }
}
