/*
 * Do-nothing ExploreView that the presenter's getView returns while no real view is attached, so
 * presenter calls need no null checks. Setters are ignored and getCurrentTab returns 0.
 * getCurrentTabCallback returns null, which the presenter treats as no page to notify.
 */
package com.iflytek.readassistant.biz.explore.ui.presenter;

import com.iflytek.readassistant.biz.explore.ui.listener.ExploreTabListener;
import com.iflytek.readassistant.route.content.Channel;

import java.util.List;

/**
 * 空View
 */
final class NullExploreView implements ExploreView {

    NullExploreView() {
    }

    @Override
    public final void showToast(String msg) {
    }

    @Override
    public final void showLoading(String msg) {
    }

    @Override
    public final void hideLoading() {
    }

    @Override
    public final void setChannels(List<Channel> channels) {
    }

    @Override
    public final void setCurrentTab(int index) {
    }

    @Override
    public final int getCurrentTab() {
        return 0;
    }

    @Override
    public final ExploreTabListener getCurrentTabCallback() {
        return null;
    }

    @Override
    public final boolean getUserVisibleHint() {
        // false keeps handleResume and handlePause from dispatching once the real view is gone.
        return false;
    }
}
