/*
 * Profile view whose methods are all empty, so any call a presenter makes on it has no effect.
 */
package com.iflytek.readassistant.biz.userprofile.presenter;

import com.iflytek.readassistant.route.content.UserInfo;
import com.iflytek.readassistant.biz.userprofile.ui.profile.UserProfileView;
import com.iflytek.readassistant.dependency.base.presenter.Presenter;

/**
 * Empty [UserProfileView] implementation returned by UserProfilePresenter.createView().
 */
final class NoOpProfileView implements UserProfileView {

    @Override
    public final void setPresenter(UserProfileContract presenter) {
    }

    @Override
    public final void setData(UserInfo data) {
    }

    @Override
    public final void closeOnLogout() {
    }

    @Override
    public final void showLogoutConfirm() {
    }

    @Override
    public final void refreshView() {
    }

    /**
     * Presenters in this package send status and error text through setSpeakerName, so those
     * messages are dropped while this view is in use.
     */
    @Override
    public final void setSpeakerName(String userName) {
    }
}
