/*
 * Presenter contract, bound to the account model and a head picture view, for uploading a chosen
 * bitmap as the user's avatar.
 */
package com.iflytek.readassistant.biz.userprofile.presenter;

import android.graphics.Bitmap;

import com.iflytek.readassistant.biz.userprofile.model.account.AccountManager;
import com.iflytek.readassistant.biz.userprofile.ui.profile.HeadPictureView;
import com.iflytek.readassistant.dependency.base.presenter.Presenter;
import com.iflytek.ys.core.callback.ResultCallback;

public interface HeadPictureUploader extends Presenter<AccountManager, HeadPictureView> {
    void uploadHeadPicture(Bitmap bitmap, ResultCallback<?> callback);
}
