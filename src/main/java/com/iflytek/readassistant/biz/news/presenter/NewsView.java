/*
 * Contract the channel view uses to drive a news channel's presenter: the first load from cache,
 * pull-down refresh, reading the bound channel, and a local-channel location check triggered by
 * visibility.
 */
package com.iflytek.readassistant.biz.news.presenter;

import com.iflytek.readassistant.biz.news.channel.NewsChannelView;
import com.iflytek.readassistant.biz.news.model.NewsModel;
import com.iflytek.readassistant.dependency.base.presenter.Presenter;
import com.iflytek.readassistant.route.content.Channel;

public interface NewsView extends Presenter<NewsModel, NewsChannelView> {

    void requestFirst();

    void pullDownRefresh();

    Channel getChannel();

    void refreshLocalChannel(boolean visible);
}
