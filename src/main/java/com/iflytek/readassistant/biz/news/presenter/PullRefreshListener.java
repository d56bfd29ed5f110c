/*
 * Handles pull gestures on the news list; both directions do nothing while the presenter has no
 * channel. A pull-down records a statistics event and, with network, marks the presenter as
 * requesting. It then reloads news, banners, weather for local channels and the onRecycle
 * requests. A pull-up records its own event and requests older news.
 */
package com.iflytek.readassistant.biz.news.presenter;

import com.iflytek.readassistant.biz.subscribe.ui.article.model.ArticleSource;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.channel.ChannelService;
import com.iflytek.readassistant.route.content.PullDirection;
import com.iflytek.ys.common.ui.CategoryListener;
import com.iflytek.ys.core.thread.TaskHandlers;
import com.iflytek.ys.core.util.system.NetworkUtils;

/**
 * 上下拉刷新监听器
 */
final class PullRefreshListener implements CategoryListener<ArticleSource> {
    /**
     * NewsPresenter对象
     */
	final NewsPresenter presenter;
    
    PullRefreshListener(NewsPresenter newsPresenter) {
		super();
		presenter = newsPresenter;
	}

	@Override
	public final void onRefreshState(boolean restarted) {
	    if(presenter.channel == null) {
	        return;
	    }
	    //获取频道的id
	    final String channelId = presenter.channel.getId();

		DataStatisticsHelper.recordOpEventWithParams("FT03036", EventExtraBuilder.newBuilder()
                .putExtra("d_channel_id", channelId)
                .getExtraMap());
		
		String query = null;
		// Without network no request is sent: the list controller gets a search with the message
		// text, and a RefreshRunnable posted to the main thread resets it.
		if(!NetworkUtils.isNetworkAvailable()){
    			query = "网络未连接";
    			presenter.articleListController.search(query);
        		TaskHandlers.getMainHandler().post(new RefreshRunnable(PullRefreshListener.this));
        		return;
    	    } 
    	    NewsPresenter.markNewsRequesting(presenter);
		
		// A restarted refresh goes through onLoadFinished instead of a fresh news request.
		if (restarted) {
		    presenter.onLoadFinished(PullDirection.pull_down);
		} else {
		    presenter.requestNews(PullDirection.pull_down);
		}
		NewsPresenter.sendBannersRequest(presenter);
		
		if (ModuleFactory.getModule(ChannelService.class).isLocalChannel(presenter.channel)) {
		    NewsPresenter.sendWeatherRequest(presenter);
		}
		
		// onRecycle runs last; in RecommendFragmentPresenter it also requests columns and hot
		// express.
		presenter.onRecycle();
    }

	@Override
	public final void onLoadFinished() {
	    if(presenter.channel == null) {
	        return;
	    }
	    //获取频道的id
	    final String channelId = presenter.channel.getId();
	    
		DataStatisticsHelper.recordOpEventWithParams("FT03037", EventExtraBuilder.newBuilder()
	            .putExtra("d_channel_id", channelId)
	            .getExtraMap());
		presenter.requestNews(PullDirection.pull_up);
	}

}
