/*
 * Screen showing one subscription source and its articles. onCreate reads the SubscribeInfo extra
 * and finishes with a toast if it is absent. Otherwise it builds the views, wires a
 * SubscribeDetailPresenter to the list view and to a SubscribeDetailViewImpl callback, and starts
 * loading. Results come back through that callback, which toggles the info layout, list and error
 * view, and the error view's retry runs loadContent again.
 */
package com.iflytek.readassistant.biz.explore.ui.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.ys.core.ui.ToastUtils;
import com.iflytek.readassistant.biz.explore.ui.hot.SubscribeInfoView;
import com.iflytek.readassistant.biz.explore.ui.hot.SubscribeViewType;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleListView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.item.ShowViewConfigBuilder;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.view.immerse.SimpleImmerseTitleView;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.content.SubscribeInfo;
import com.iflytek.readassistant.voicereader.R;

/**
 * 公众号详情界面
 */
public class SubscribeDetailActivity extends BaseActivity {
    /**
     * 公众号展示页详情
     */
    private SubscribeInfo subscribeInfo;
    private SubscribeDetailPresenter presenter;

    /**
     * These views are package-visible so the callback, scroll and retry helpers in this package
     * can read and toggle them.
     */
    LinearLayout infoLayout;
    ArticleListView articleListView;
    ErrorView errorView;
    SimpleImmerseTitleView titleView;

    /**
     * 公众号展示页面信息展示UI控件
     */
    SubscribeInfoView subscribeInfoView;

    /**
     * 重新加载监听器
     */
    View.OnClickListener backClickListener = new RetryClickListener(this);

    /**
     * Built during construction, before onCreate, so it must not touch the views until the
     * presenter calls it.
     */
    private SubscribeDetailView presenterCallback= new SubscribeDetailViewImpl(this);

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected boolean isStatusBarPaddingEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_subscribe_detail);

        //获取要展示内容
        Intent data = getIntent();
        // 检查参数
        boolean checked = true;
        // A missing intent and a missing extra end the same way: toast, finish and return before
        // any view lookup.
        if (data == null) {
            checked = false;
        } else {
            subscribeInfo = (SubscribeInfo) data.getSerializableExtra("EXTRA_SUBSCRIBE_INFO");
            if (subscribeInfo == null) {
                checked = false;
            }
        }
        if (!checked) {
            ToastUtils.show(this, "公众号为空");
            finish();
            return;
        }
        infoLayout = (LinearLayout) findViewById(R.id.subscribe_detail_infoview_layout);
        // The config set next hides source name, subscription info, title highlight, share and
        // update time, and shows extras.
        articleListView = (ArticleListView) findViewById(R.id.subscribe_detail_article_list_view);
        //初始化展示列表的相关设置、取值
        articleListView.setViewConfig(ShowViewConfigBuilder.create()
                .setShowSourceName(false).setShowSubscribeInfo(false)
                .setShowTitleHighLight(false).hideShare()
                .setShowExtra(true).setShowUpdateTime(false).build());
        errorView = (ErrorView) findViewById(R.id.subscribe_detail_error_view);
        titleView = (SimpleImmerseTitleView) findViewById(R.id.immerse_title_view);
        String showName = subscribeInfo.getShowName();
        // Falls back to the plain name when the display name is null or empty; showName "" with
        // name "X" gives the title "X".
        String subName = TextUtils.isEmpty(showName) ? subscribeInfo.getName() : showName;
        titleView.setTitle(subName);

        // The scroll listener fades the title bar with the scroll offset and switches the status
        // bar color.
        articleListView.setOnScrollListener(new SubscribeDetailScrollListener(this));

        //初始化公众号
        subscribeInfoView = new SubscribeInfoView(this, R.layout.ra_view_subscribe_info_item_detail);
        subscribeInfoView.setSubscribeType(SubscribeViewType.DETAIL);
        // 设置空的点击监听
        subscribeInfoView.setOnClickListener(new SubscribeDetailNoopClickListener(this));
        //绑定数据
        subscribeInfoView.bindSubscribeInfo(subscribeInfo);
        //添加view
        infoLayout.addView(subscribeInfoView);

        //初始化其他View
        errorView.setLoadingText("正在加载");
        errorView.showLoading();

        // The view callback is set before loadContent because showContent calls it at once when
        // the network is down. updateSubscribeInfo fills the list's placeholder card before any
        // result arrives.
        presenter = new SubscribeDetailPresenter();
        //设置Presenter与View之间的联系
        presenter.bindListView(articleListView);
        //设置View与Presenter之间的联系
        presenter.setViewCallback(presenterCallback);
        //更新调用
        presenter.updateSubscribeInfo(subscribeInfo);
        //展示公众号文章
        loadContent();

        DataStatisticsHelper.recordOpEvent("FT07001");
    }

    /**
     * Resets to the loading state with the list hidden, then asks the presenter for content. Both
     * the first load and the retry listener use it.
     */
    void loadContent() {
        articleListView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.showLoading();
        //展示公众号文章

        presenter.showContent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // 释放Presenter持有的资源
            presenter.destroy();
        }
        presenter = null;
    }

}
