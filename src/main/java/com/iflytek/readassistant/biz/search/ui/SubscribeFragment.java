/*
 * Hosts the subscribe search tab. When its content is lazily initialised, it finds a result list
 * and a state view, attaches a SubscribeContentAdapter to the list, and wires a
 * SubscribeSearchPresenter to both the list and this fragment as its result view. Through
 * showLoading, hideLoading and showSearchUrl, the presenter switches between the list and the
 * state view, which shows loading, an error text with or without retry, or a no-network hint.
 * onDestroy releases the presenter.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.view.View;

import com.iflytek.readassistant.biz.home.main.fragment.LazyLoadFragment;
import com.iflytek.readassistant.biz.search.model.SearchCategory;
import com.iflytek.readassistant.biz.search.ui.presenter.SubscribeSearchPresenter;
import com.iflytek.readassistant.biz.search.ui.view.SearchUrlView;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;
import com.iflytek.ys.core.util.system.NetworkUtils;

public final class SubscribeFragment extends LazyLoadFragment implements SearchUrlView {


	private ContentListView<SearchCategory, CardsInfo> listView;
	private ErrorView errorView; 

	@Override
	public void initContent(View view) {

		
		// 绑定搜索结果view
		this.listView = (ContentListView<SearchCategory, CardsInfo>) view
				.findViewById(R.id.listview_search_subscribe);
		this.errorView = (ErrorView) view.findViewById(R.id.loading_view_search_subscribe);
		listView.setAdapter(new SubscribeContentAdapter(getContext() ));
		// 请求presenter
		this.presenter = new SubscribeSearchPresenter();
		this.presenter.bindListView(listView);
		this.presenter.setResultView(this);

		// 应用皮肤
		SkinManagerImpl.getInstance().applySkinTo(
				view, true);
	}
	
	
	@Override
	public int getLayoutResId() {
		return R.layout.ra_fragment_search_subscribe;
	}
	
		
	/**
	 * Package-visible so SubscribeRetryListener can call it; null after onDestroy.
	 */
	SubscribeSearchPresenter presenter;
	
	@Override
   public void showLoading(String tip) {
		// In all three view methods, exactly one of the state view and the list is visible at a
		// time.
		errorView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		errorView.showLoading();
   }
   
	@Override
   public void hideLoading() {
		errorView.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
   }
	
	@Override
	public void showSearchUrl(String url,boolean show) {
		errorView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		// Online, show decides the image and action: true gives the network image and a retry tap,
		// false gives the empty image and no action. Offline, the fixed text goes through the
		// settings variant together with retry.
		if(NetworkUtils.isNetworkAvailable() ){
			if(show)
				errorView.setErrorText(url).setErrorImage(R.drawable.ra_ic_state_mainpage_article_list_net).showError(retryListener);
			else
				errorView.setErrorText(url).setErrorImage(R.drawable.ra_ic_state_mainpage_article_list_empty).showError(null);		
			
		}else{
			errorView.setErrorText("网络未连接").setErrorImage(R.drawable.ra_ic_state_mainpage_article_list_net).showErrorWithSettings(retryListener);}
	}

	/**
	 * Built at field initialisation, so the same listener is ready before initContent and is
	 * shared by every error state.
	 */
	private View.OnClickListener retryListener = new SubscribeRetryListener(this);
	
	
	 @Override 
	 public void onDestroy() {
		 super.onDestroy();
		 
		 // This guard covers destruction before initContent ran; nulling the field releases the
		 // presenter reference.
		 if(presenter != null){
			presenter.destroy();
			presenter = null;
		}
	 
	 
	}
}
