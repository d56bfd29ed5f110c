/*
 * Presenter contract, bound to the account model and a nickname view, taking a string and a result
 * callback.
 */
package com.iflytek.readassistant.biz.userprofile.presenter;

import com.iflytek.readassistant.biz.userprofile.model.account.AccountManager;
import com.iflytek.readassistant.biz.userprofile.ui.profile.NickNameView;
import com.iflytek.readassistant.dependency.base.presenter.Presenter;
import com.iflytek.ys.core.callback.ResultCallback;

/**
 * `PictureFileUploader` contract.
 */
public interface PictureFileUploader extends Presenter<AccountManager, NickNameView> {
    /**
     * PictureUploadPresenter forwards both arguments to the model.
     */
    void uploadPicture(String path, ResultCallback<?> callback);
}
