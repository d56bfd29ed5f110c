/*
 * Pager adapter that turns each Channel in a list shared with ExploreFragment into a page
 * fragment, choosing between two page types by channel id. Because getItemPosition always returns
 * POSITION_NONE, every notifyDataSetChanged makes the pager drop and recreate all existing pages;
 * this is how a changed channel list reaches the screen. setPrimaryItem records the page the pager
 * currently shows, and ExploreFragment reads it to send tab callbacks.
 */
package com.iflytek.readassistant.biz.explore.ui.view.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.subscribe.ui.article.HomeArticleFragment;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.content.Channel;
import com.iflytek.readassistant.route.fragment.FragmentProvider;

import java.util.List;

/**
 * 描述：频道分页适配器
 */
public final class ChannelPagerAdapter extends FragmentStatePagerAdapter {

    // 当前页
    private Fragment currentFragment;

    // 列表上下文
    private Context context;

    // 频道列表
    private List<Channel> channels;

    /**
     * 构造函数
     */
    public ChannelPagerAdapter(Context context, FragmentManager fm, List<Channel> channels) {
        super(fm);
        this.context = context;
        // Keeps the caller's list by reference, so changes made through
        // ExploreFragment.setChannels show up here after notifyDataSetChanged.
        this.channels = channels;
    }

    @Override
    public final Fragment getItem(int position) {
        Channel channel = channels.get(position);
        return createFragment(context, channel);
    }

    /**
     * 根据指定的Channel创建实例
     */
    private Fragment createFragment(Context context, Channel channel) {
        if (channel == null) {
            return null;
        }
        // A channel whose id equals this fixed string gets a HomeArticleFragment with lazy loading
        // turned off. Every other channel is built by FragmentProvider.
        if ("0000000".equals(channel.getId())) {
            // 该频道id使用文章页Fragment
            HomeArticleFragment fragment = new HomeArticleFragment();
            fragment.setChannel(channel);
            fragment.withoutLazyLoad();
            return fragment;
        } else {
            FragmentProvider provider = ModuleFactory.getModule(FragmentProvider.class);
            return provider.createFragment(context, channel);
        }
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public final int getCount() {
        return channels == null ? 0 : channels.size();
    }

    @Override
    public final int getItemPosition(Object object) {
        // 主动销毁Fragment实例，用于实现手动刷新
        return POSITION_NONE;
    }

    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (object instanceof Fragment) {
            this.currentFragment = (Fragment) object;
        }
    }

    /**
     * Null until the pager has made a page primary for the first time.
     */
    public final Fragment getCurrentFragment() {
        return currentFragment;
    }
}
