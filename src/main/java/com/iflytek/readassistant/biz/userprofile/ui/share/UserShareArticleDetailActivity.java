/*
 * Shows every share of one article, received as a ShareCardInfo in the intent extra
 * "EXTRA_SHARE_CARD_INFO". The shares appear in a ContentListView, with an ErrorView overlay for
 * loading and error states. UserShareArticleDetailPresenter drives both through the DetailView
 * methods.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.biz.userprofile.entity.share.ShareCardInfo;
import com.iflytek.readassistant.biz.userprofile.entity.share.ShareInfo;
import com.iflytek.readassistant.biz.userprofile.sharearticle.DetailView;
import com.iflytek.readassistant.biz.userprofile.sharearticle.UserShareArticleDetailPresenter;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.ui.DimenUtils;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 分享详情：一篇文章的卡片和它的每次分享（渠道、时间、收听人数）。
 */
public class UserShareArticleDetailActivity extends BaseActivity implements DetailView {

    /**
     * Assigned only in onCreate, after the extra has been checked, so it stays null when the
     * activity finishes early.
     */
    UserShareArticleDetailPresenter presenter;

    private ContentListView<Object, ShareInfo> contentListView;

    private ErrorView errorView;

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareCardInfo shareCardInfo = (ShareCardInfo) getIntent().getSerializableExtra("EXTRA_SHARE_CARD_INFO");
        // Both the card and its article are required. Without them the page closes before any
        // layout is set, so no view or presenter is created.
        if (shareCardInfo == null || shareCardInfo.getArticleInfo() == null) {
            Logger.error("UserShareArticleDetailActivity", "onCreate() share card info is null");
            finish();
            return;
        }
        setContentView(R.layout.ra_activity_user_share_detail);
        PageTitleView titleView = (PageTitleView) findViewById(R.id.page_title_view);
        // The back image gets 15dp padding on each of the two sides, converted to pixels, and the
        // title size is 17.
        titleView.setLeftImagePadding(DimenUtils.dp2px(this, 15.0), DimenUtils.dp2px(this, 15.0))
                .setTitleSize(17f).setTitle("分享详情");
        contentListView = (ContentListView<Object, ShareInfo>) findViewById(R.id.content_list_view);
        errorView = (ErrorView) findViewById(R.id.error_view);

        // The card is handed over before the view and before loadData, so loading starts with the
        // article it needs.
        presenter = new UserShareArticleDetailPresenter(this);
        presenter.setShareInfo(shareCardInfo);
        presenter.setContentListView(this);
        presenter.loadData();
    }

    @Override
    public void refreshView() {
        // Only clears the overlay; the list is not touched here.
        errorView.setVisibility(View.GONE);
    }

    @Override
    public ContentListView<Object, ShareInfo> getContentListView() {
        return contentListView;
    }

    @Override
    public void showMessage(boolean needRetry, String msg) {
        // A retryable message gets a UserShareArticleDetailClickListener bound to this activity;
        // otherwise null is passed.
        errorView.showError(needRetry ? new UserShareArticleDetailClickListener(this) : null);
        errorView.setErrorText(msg);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void stopLoading() {
        // Stopping the load is shown as a retryable network-not-connected message, not by simply
        // hiding the overlay.
        showMessage(true, "网络未连接");
    }

    @Override
    public void showLoading(String msg) {
        errorView.setLoadingText(msg);
        errorView.showLoading();
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        errorView.setVisibility(View.GONE);
    }
}
