/*
 * Resumes after a login started by shareToChannel. It shows a success toast and, when the
 * presenter requires it, runs the bind-phone check. It does not call shareToChannel again, so the
 * share itself is not restarted here.
 */
package com.iflytek.readassistant.biz.share.presenter;

import com.iflytek.readassistant.biz.session.account.LoginCallback;

final class ShareLoginCallback implements LoginCallback {

    final SharePresenter presenter;

    ShareLoginCallback(SharePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onLoggedIn() {
        presenter.showToast("登录成功");
        if (presenter.requireBindPhone()) {
            presenter.checkBindPhone();
        }
    }
}
