/*
 * Pager listener for ExploreFragment. On each page selection it posts a ShowBroadcastBarEvent
 * naming the host activity's class, then reports the new position to the presenter.
 */
package com.iflytek.readassistant.biz.explore.header;

import android.support.v4.view.ViewPager;

import com.iflytek.readassistant.dependency.base.event.ShowBroadcastBarEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;

/**
 * 页面切换监听者
 */
final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final ExploreFragment fragment;

    PageChangeListener(ExploreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        // The activity is null once the fragment is detached. In that case the event is skipped,
        // but the position still reaches the presenter.
        if (fragment.getActivity() != null) {
            // 页面切换时发送事件，携带当前Activity类名
            EventBusManager.getBus(EventBusKeys.BROADCAST_BAR)
                    .post(new ShowBroadcastBarEvent(
                            fragment.getActivity().getComponentName()
                                    .getClassName()));
        }

        fragment.presenter.handlePageSelected(position);
    }

}
