/*
 * Base class for channel pages inside the explore pager. It holds the Channel a page shows and
 * logs each lifecycle and tab callback with that channel's name. The ExploreTabListener callbacks
 * only log here, and TimedChannelFragment overrides them to act. setChannel has to be called
 * before the fragment resumes, receives a visibility hint or gets a tab callback, because every
 * log line reads the channel's name.
 */
package com.iflytek.readassistant.biz.explore.header;

import com.iflytek.readassistant.biz.explore.ui.listener.ExploreTabListener;
import com.iflytek.readassistant.biz.home.main.fragment.LazyLoadFragment;
import com.iflytek.readassistant.route.content.Channel;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 描述：带有频道信息的Fragment
 */
public abstract class BaseChannelFragment extends LazyLoadFragment implements ExploreTabListener {

    // 频道信息
    private Channel channel;

    public final Channel getChannel() {
        return channel;
    }

    public final void setChannel(Channel channel) {
        this.channel = channel;
    }

    @Override
    public void onResume() {
        Logger.d("BaseChannelFragment", "onResume() channel = " + channel.getName());
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Logger.d("BaseChannelFragment", "setUserVisibleHint() isVisibleToUser = "
                + isVisibleToUser + ", channel = " + channel.getName());
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onTabClick() {
        Logger.d("BaseChannelFragment", "onTabClick() channel = " + channel.getName());
    }

    @Override
    public void onExploreTabClick() {
        Logger.d("BaseChannelFragment", "onExploreTabClick() channel = " + channel.getName());
    }

    @Override
    public void onExplorePageForeground() {
        Logger.d("BaseChannelFragment", "onExplorePageForeground() channel = " + channel.getName());
    }

    /**
     * Declared final, so subclasses cannot react to the page going to the background; only this
     * log line runs.
     */
    @Override
    public final void onExplorePageBackground() {
        Logger.d("BaseChannelFragment", "onExplorePageBackground() channel = " + channel.getName());
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        Logger.d("BaseChannelFragment", "onVisible() channel = " + channel.getName());
    }

    /**
     * Final as well, so hiding a page only calls the superclass and logs.
     */
    @Override
    protected final void onInvisible() {
        super.onInvisible();
        Logger.d("BaseChannelFragment", "onHidden() channel = " + channel.getName());
    }
}
