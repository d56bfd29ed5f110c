/*
 * Implements PictureFileUploader by delegating straight to the account model.
 */
package com.iflytek.readassistant.biz.userprofile.presenter;

import com.iflytek.readassistant.biz.userprofile.model.account.AccountManager;
import com.iflytek.readassistant.biz.userprofile.ui.profile.NickNameView;
import com.iflytek.readassistant.dependency.base.presenter.BasePresenter;
import com.iflytek.ys.core.callback.ResultCallback;

public final class PictureUploadPresenter extends BasePresenter<AccountManager, NickNameView> implements PictureFileUploader {
    @Override
    public final void uploadPicture(String filePath, ResultCallback<?> callback) {
        // The string is passed unchanged to updateNickname with the caller's callback; no check or
        // view update happens here.
        model.updateNickname(filePath, callback);
    }
}
