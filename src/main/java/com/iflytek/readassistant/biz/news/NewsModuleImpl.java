/*
 * Provides the news channel fragments. init warms up the data model of the current channel, but
 * only when that channel is the recommend channel. createFragment wires a NewsChannelFragment to a
 * presenter and to the per-channel model from NewsModelFactory. The factory hands back one model
 * per channel id, so the model that init prepares is the same one a later fragment for that
 * channel uses.
 */
package com.iflytek.readassistant.biz.news;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.iflytek.readassistant.biz.news.channel.NewsChannelFragment;
import com.iflytek.readassistant.biz.news.model.NewsModel;
import com.iflytek.readassistant.biz.news.model.NewsModelFactory;
import com.iflytek.readassistant.biz.news.presenter.NewsPresenter;
import com.iflytek.readassistant.biz.news.presenter.NewsView;
import com.iflytek.readassistant.biz.news.presenter.RecommendFragmentPresenter;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.channel.ChannelService;
import com.iflytek.readassistant.route.content.Channel;
import com.iflytek.readassistant.route.fragment.FragmentProvider;
import com.iflytek.ys.core.util.log.Logger;

public class NewsModuleImpl implements FragmentProvider {
    private static final String TAG = "NewsModuleImpl";

    @Override
    public void init() {
        ChannelService channelService = ModuleFactory.getModule(ChannelService.class);
        Channel recommendChannel = channelService.getCurrentChannel();
        // A missing channel or one that is not the recommend channel is only logged, so no model
        // is initialized here for it.
        if (recommendChannel != null && recommendChannel.isRecommend()) {
            // 只初始化当前频道
            NewsModel recommendModel = NewsModelFactory.getModel(recommendChannel.getId());
            recommendModel.init();
        } else {
            Logger.debug(TAG, "init()| not init for channel= " + recommendChannel);
        }
    }

    @Override
    public Fragment createFragment(Context context, Channel channel) {
        Logger.debug(TAG, "createFragment()| channel= " + channel);
        if (null == channel) {
            return null;
        }
        String channelId = channel.getId();

        // 创建view层
        NewsChannelFragment newsChannelFragment = new NewsChannelFragment();
        newsChannelFragment.withoutLazyLoad();

        // 创建presenter层，并关联view层
        NewsView view;
        // The recommend channel gets RecommendFragmentPresenter and every other channel gets
        // NewsPresenter; from here on both are used only through NewsView.
        if (channel.isRecommend()) {
            view = new RecommendFragmentPresenter(context, channel);
        } else {
            view = new NewsPresenter(context, channel);
        }

        NewsModel model = NewsModelFactory.getModel(channelId);
        newsChannelFragment.setPresenter(view);

        // The fragment already holds the presenter, and the presenter now gets the model and then
        // the fragment, so both sides are linked before the fragment is returned.
        view.setModel(model);
        view.setView(newsChannelFragment);

        return newsChannelFragment;
    }
}
