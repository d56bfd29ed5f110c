/*
 * Base class for search result tabs. It implements the SearchUrlView state callbacks by switching
 * visibility between the subclass's list view and error view. The error view shows a loading
 * state, a message with an image, or a no-network prompt. Subclasses return both views and create
 * the presenter in initContent. Both getters are called on every state change, so they must return
 * views by the time the first callback arrives. onDestroy destroys the presenter and drops it.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.view.View;

import com.iflytek.readassistant.biz.home.main.fragment.LazyLoadFragment;
import com.iflytek.readassistant.biz.search.ui.presenter.BaseContentSearchPresenter;
import com.iflytek.readassistant.biz.search.ui.view.SearchUrlView;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.util.system.NetworkUtils;

/**
 * 搜索结果页签的基类：结果列表和加载、出错提示之间切换
 */
public abstract class SearchBaseFragment extends LazyLoadFragment implements SearchUrlView {

    /** 在initContent中创建 */
    BaseContentSearchPresenter<?> presenter;

    /**
     * One listener instance, bound to this fragment, is shared by both retry buttons.
     */
    private final View.OnClickListener retryListener = new RetryClickListener(this);

    /** 结果列表 */
    protected abstract View getListView();

    /** 加载与出错提示 */
    protected abstract ErrorView getErrorView();

    @Override
    public void showLoading(String tip) {
        // The error view is shown and the list hidden before the loading state starts.
        getErrorView().setVisibility(View.VISIBLE);
        getListView().setVisibility(View.GONE);
        getErrorView().showLoading();
    }

    @Override
    public void hideLoading() {
        getErrorView().setVisibility(View.GONE);
        getListView().setVisibility(View.VISIBLE);
    }

    @Override
    public void showSearchUrl(String url, boolean show) {
        ErrorView errorView = getErrorView();
        errorView.setVisibility(View.VISIBLE);
        getListView().setVisibility(View.GONE);
        // Network state is checked first: when offline, the url and show arguments are ignored.
        if (NetworkUtils.isNetworkAvailable()) {
            if (show) {
                // With show true, the url text gets the network image and a retry button.
                errorView.setErrorText(url).setErrorImage(R.drawable.ra_ic_state_mainpage_article_list_net).showError(retryListener);
            } else {
                // With show false, the text gets the empty-list image and no retry listener.
                errorView.setErrorText(url).setErrorImage(R.drawable.ra_ic_state_mainpage_article_list_empty).showError(null);
            }
        } else {
            // The offline prompt also gives access to settings, plus the same retry.
            errorView.setErrorText("网络未连接").setErrorImage(R.drawable.ra_ic_state_mainpage_article_list_net).showErrorWithSettings(retryListener);
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is destroyed after the fragment's own teardown and then nulled, so a
        // second call does nothing.
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }
}
