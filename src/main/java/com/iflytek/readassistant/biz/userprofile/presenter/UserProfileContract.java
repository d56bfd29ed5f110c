/*
 * Operations the user profile screen calls on its presenter, bound to the account model and a
 * UserProfileView.
 */
package com.iflytek.readassistant.biz.userprofile.presenter;

import android.content.Context;
import android.content.Intent;

import com.iflytek.readassistant.biz.userprofile.model.account.AccountManager;
import com.iflytek.readassistant.biz.userprofile.ui.profile.UserProfileView;
import com.iflytek.readassistant.dependency.base.presenter.Presenter;

/**
 * `UserProfileContract` contract.
 */
public interface UserProfileContract extends Presenter<AccountManager, UserProfileView> {
    void refresh();

    void modifyNickname(Context context);

    /**
     * Callers pass the activity result through; request codes 1 and 100 are the ones the
     * permission callbacks start activities with.
     */
    void onActivityResult(Context context, int requestCode, int resultCode, Intent data);

    void checkNetworkAndLoad();

    void showPhotoOptions(Context context);

    void logout();
}
