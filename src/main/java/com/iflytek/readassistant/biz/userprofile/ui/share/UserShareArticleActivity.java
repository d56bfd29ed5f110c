/*
 * Shows the user's shared articles in a ContentListView, with an ErrorView overlaid for loading
 * and error states. It implements ShareArticleView so that UserShareArticlePresenter can drive
 * both. onCreate finds the views, hands this activity to the presenter and starts loading.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.biz.userprofile.entity.share.ShareCardInfo;
import com.iflytek.readassistant.biz.userprofile.sharearticle.ShareArticleView;
import com.iflytek.readassistant.biz.userprofile.sharearticle.UserShareArticlePresenter;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.voicereader.R;

/**
 * 我的分享：分享过的文章列表，可进入批量管理。
 */
public class UserShareArticleActivity extends BaseActivity implements ShareArticleView {

    /**
     * Holds the UserShareArticlePresenter created in onCreate. It is null until then, so the
     * callbacks below assume onCreate has run.
     */
    UserShareArticlePresenter adapter;

    private ContentListView<Object, ShareCardInfo> contentListView;

    private ErrorView errorView;

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_user_share);
        findViewById(R.id.btn_manager).setOnClickListener(new OpenManageListener(this));
        contentListView = (ContentListView<Object, ShareCardInfo>) findViewById(R.id.user_share_content_list_view);
        errorView = (ErrorView) findViewById(R.id.user_share_error_view);

        // The list and error views are found and the presenter is given this view before
        // checkAndLoad, so any callback from loading finds them already set.
        adapter = new UserShareArticlePresenter(this);
        adapter.setContentListView(this);
        adapter.checkAndLoad();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The manage page reports whether it deleted anything; the list is then reloaded.
        if (data != null && data.getBooleanExtra("deleted", false)) {
            adapter.refresh();
        }
    }

    @Override
    public void refreshView() {
        // Hides any loading or error overlay, then tells the presenter its data changed.
        errorView.setVisibility(View.GONE);
        adapter.notifyDataChanged();
    }

    @Override
    public void showNetworkError() {
        // A network error always offers retry through a ResetAdapterListener bound to this
        // activity.
        errorView.showError(new ResetAdapterListener(this));
        errorView.setErrorText("网络未连接");
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(boolean needRetry, String msg) {
        // Without retry, null is passed instead of a listener.
        errorView.showError(needRetry ? new ResetAdapterListener(this) : null);
        errorView.setErrorText(msg);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading(String msg) {
        errorView.setLoadingText(msg);
        errorView.showLoading();
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // Hides the overlay as refreshView does, but without notifying the presenter.
        errorView.setVisibility(View.GONE);
    }

    @Override
    public ContentListView<Object, ShareCardInfo> getContentListView() {
        return contentListView;
    }
}
