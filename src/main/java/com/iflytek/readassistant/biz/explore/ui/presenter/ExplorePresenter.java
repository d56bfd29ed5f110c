package com.iflytek.readassistant.biz.explore.ui.presenter;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.iflytek.readassistant.biz.channel.manage.api.ChannelManager;
import com.iflytek.readassistant.biz.channel.manage.event.ChannelSyncEvent;
import com.iflytek.readassistant.biz.channel.manage.event.ChannelUpdateEvent;
import com.iflytek.readassistant.biz.channel.manage.impl.ChannelManagerProvider;
import com.iflytek.readassistant.biz.explore.ui.listener.ExploreTabListener;
import com.iflytek.readassistant.biz.home.TabSelectEvent;
import com.iflytek.readassistant.dependency.base.ui.view.BasePresenter;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.event.EventBaseParam;
import com.iflytek.readassistant.route.content.Channel;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 描述：发现页面Presenter
 */
public final class ExplorePresenter extends BasePresenter<ExploreView> {

    // 是否已创建视图
    private boolean created;

    // 频道管理器
    private ChannelManager channelManager;

    // 频道列表
    private List<Channel> channels;

    // 标记是否是第一次resume
    private boolean firstResume = true;

    /**
     * 视图创建完成
     */
    public final void handleCreate() {
        Logger.d("ExplorePresenter", "handleCreate()");
        // created gates handlePause and handleUserVisibleHint; both do nothing until this method
        // has run.
        created = true;
        channelManager = ChannelManagerProvider.getInstance();
        channels = channelManager.getOwnChannels();
        // Channels are pushed to the view before the tab is selected, so the saved index points
        // into a populated pager.
        getView().setChannels(channels);
        int index = channelManager.getCurrentChannelIndex();
        getView().setCurrentTab(index);
        // Registration comes last, so channel and home events only arrive once channelManager is
        // set. destroy unregisters the same keys.
        EventBusManager.registerIfNotRegistered(this, EventBusKeys.CHANNEL, EventBusKeys.HOME);
    }

    /**
     * 标签被点击（需要处理连续点击）
     */
    public final void handleTabClick(int index) {
        Logger.d("ExplorePresenter", "handleTabClick() index = " + index);
        // Tapping the tab that is already selected goes to that page as a repeat click. Any other
        // tap just switches pages.
        int currentTab = getView().getCurrentTab();
        if (currentTab == index) {
            Logger.d("ExplorePresenter", "dispatchTabClick()");
            ExploreTabListener callback = getView().getCurrentTabCallback();
            if (callback != null) {
                callback.onTabClick();
            }
        } else {
            getView().setCurrentTab(index);
        }
    }

    /**
     * 页面切换（点击切换或滑动切换）
     */
    public final void handlePageSelected(int index) {
        Logger.d("ExplorePresenter", "handlePageSelected() index = " + index);
        // Every page change, by tap or swipe, is stored as the manager's current index, which
        // handleCreate and refreshChannels read back.
        channelManager.setCurrentChannelIndex(index);
    }

    /**
     * 回到视图前
     */
    public final void handleResume() {
        boolean visible = getView().getUserVisibleHint();
        Logger.d("ExplorePresenter", "handleResume() isVisibleToUser = " + visible);
        // 忽略第一次onResume
        if (firstResume) {
            // The flag is spent on the very first onResume even when the page is not visible. Only
            // later visible resumes dispatch.
            firstResume = false;
        } else if (visible) {
            // 可见时触发页面展示事件
            dispatchExplorePageForeground();
        }
    }

    /**
     * 离开视图前
     */
    public final void handlePause() {
        ExploreView view = getView();
        boolean visible = view.getUserVisibleHint();
        Logger.d("ExplorePresenter", "handlePause() isVisibleToUser = " + visible);
        // Before handleCreate there is no pager or channel list, so nothing is dispatched.
        if (!created) {
            return;
        }
        boolean expectRemoved = false;
        if (view instanceof Fragment) {
            Activity activity = ((Fragment) view).getActivity();
            // When the activity is finishing the fragment is about to go away, so no background
            // callback is sent in that case.
            if (activity != null && activity.isFinishing()) {
                expectRemoved = true;
            }
        }
        if (!expectRemoved) {
            // 离开时，可见触发页面隐藏事件；Activity即将结束时不触发
            if (visible) {
                dispatchExplorePageBackground();
            }
        }
    }

    /**
     * 触发页面展示
     */
    private void dispatchExplorePageForeground() {
        Logger.d("ExplorePresenter", "dispatchExplorePageForeground()");
        ExploreTabListener callback = getView().getCurrentTabCallback();
        if (callback != null) {
            callback.onExplorePageForeground();
        }
    }

    /**
     * 触发页面隐藏
     */
    private void dispatchExplorePageBackground() {
        Logger.d("ExplorePresenter", "dispatchExplorePageBackground()");
        ExploreTabListener callback = getView().getCurrentTabCallback();
        if (callback != null) {
            callback.onExplorePageBackground();
        }
    }

    /**
     * 可见或不可见时
     */
    public final void handleUserVisibleHint(boolean isVisibleToUser) {
        Logger.d("ExplorePresenter", "handleUserVisibleHint() isVisibleToUser = " + isVisibleToUser);
        if (!created) {
            return;
        }
        // Visibility changes from the outer pager map directly onto the current channel page's
        // background and foreground callbacks.
        if (!isVisibleToUser) {
            dispatchExplorePageBackground();
        } else {
            dispatchExplorePageForeground();
        }
    }

    public final void onEventMainThread(EventBaseParam event) {
        // A channel update re-reads the tab index and the channel list, and selects the tab once
        // the new list is set. The index is read first: setting a shorter list can move the pager,
        // which writes its page back as the current channel. A channel sync re-reads only the index.
        if (event instanceof ChannelUpdateEvent) {
            // 频道更新事件
            int index = channelManager.getCurrentChannelIndex();
            // 更新频道列表
            channels = channelManager.getOwnChannels();
            getView().setChannels(channels);
            getView().setCurrentTab(index);
        } else if (event instanceof TabSelectEvent) {
            // 标签点击事件
            TabSelectEvent tabSelectEvent = (TabSelectEvent) event;
            // Only position 1 is forwarded; other positions are ignored.
            if (1 == tabSelectEvent.position) {
                // 发现页被点击事件
                Logger.d("ExplorePresenter", "dispatchExploreTabClick()");
                ExploreTabListener callback = getView().getCurrentTabCallback();
                if (callback != null) {
                    callback.onExploreTabClick();
                }
            }
        } else if (event instanceof ChannelSyncEvent) {
            // 频道同步事件
            refreshChannels();
        }
    }

    /**
     * 刷新当前频道位置
     */
    private void refreshChannels() {
        int index = channelManager.getCurrentChannelIndex();
        getView().setCurrentTab(index);
    }

    @Override
    public final void destroy() {
        super.destroy();
        // Unregisters the same two keys that handleCreate registered.
        EventBusManager.unregisterIfRegistered(this, EventBusKeys.CHANNEL, EventBusKeys.HOME);
    }

    // 视图为空时返回空实现
    private ExploreView getView() {
        // A no-op view lets callers skip null checks after detach; its getters give 0, null and
        // false.
        return mView != null ? mView : new NullExploreView();
    }
}
