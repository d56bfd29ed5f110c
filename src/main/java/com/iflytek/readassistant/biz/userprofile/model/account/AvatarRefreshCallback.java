/*
 * Handles the passport refresh that starts after an avatar upload succeeds. On success it stores
 * the refreshed passport data in the manager's session and calls
 * AvatarFileHelper.deleteHeadPicture. On failure it posts a UserDataChangeEvent of type 2 on the
 * user data bus.
 */
package com.iflytek.readassistant.biz.userprofile.model.account;

import com.iflytek.drip.passport.sdk.entity.PassportUserInfo;
import com.iflytek.drip.passport.sdk.callback.PassportCallback;
import com.iflytek.drip.passport.sdk.model.PassportInfo;
import com.iflytek.readassistant.biz.session.account.UserDataChangeEvent;
import com.iflytek.readassistant.biz.userprofile.avatar.AvatarFileHelper;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;

final  class AvatarRefreshCallback implements PassportCallback {

    final AvatarUpdateCallback mAvatarCallback;

    AvatarRefreshCallback(AvatarUpdateCallback avatarCallback) {
        mAvatarCallback = avatarCallback;
    }

    @Override
    public final void onSuccess(PassportInfo passportInfo) {
        // The cast expects the SDK to pass a PassportUserInfo here; any other subtype throws
        // ClassCastException before the picture is deleted.
        mAvatarCallback.manager.mSession.updatePassportInfo((PassportUserInfo) passportInfo);
        AvatarFileHelper.deleteHeadPicture();
    }

    @Override
    public final void onFailure() {
        UserDataChangeEvent event = new UserDataChangeEvent();
        event.setType(2);
        EventBusManager.getBus(EventBusKeys.USER_DATA_BUS).post(event);
    }
}
