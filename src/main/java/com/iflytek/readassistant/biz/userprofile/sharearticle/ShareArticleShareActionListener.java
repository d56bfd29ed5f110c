/*
 * Receives loading and error status from UserShareArticleAdapter, which the
 * UserShareArticlePresenter constructor wires it into, and forwards each call to the presenter's
 * view.
 */
package com.iflytek.readassistant.biz.userprofile.sharearticle;

import com.iflytek.readassistant.biz.userprofile.ui.share.ShareStatusListener;

/**
 * 分享操作状态监听，转发给视图
 */
final class ShareArticleShareActionListener implements ShareStatusListener {

    final UserShareArticlePresenter presenter;

    ShareArticleShareActionListener(UserShareArticlePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading(String hint) {
        // Each method checks mView for null, so reports that arrive after the view detaches are
        // dropped.
        if (null != presenter.mView) {
            presenter.mView.showLoading(hint);
        }
    }

    @Override
    public void hideLoading() {
        if (null != presenter.mView) {
            presenter.mView.hideLoading();
        }
    }

    @Override
    public void showError(String error) {
        if (null != presenter.mView) {
            presenter.mView.showToast(error);
        }
    }
}
