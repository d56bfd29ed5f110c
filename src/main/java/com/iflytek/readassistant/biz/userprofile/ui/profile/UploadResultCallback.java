/*
 * Reports the head picture upload result to the edit page. Both outcomes pass a message to
 * setSpeakerName and close the loading dialog; success then finishes the page, while failure keeps
 * it open and deletes the locally stored head picture file.
 */
package com.iflytek.readassistant.biz.userprofile.ui.profile;

import com.iflytek.readassistant.biz.userprofile.avatar.AvatarFileHelper;
import com.iflytek.ys.core.callback.ResultCallback;

/**
 * 图片上传结果回调
 * 
 */
final class UploadResultCallback implements ResultCallback<Object> {
    final HeadPictureModifyActivity activity;

    UploadResultCallback(HeadPictureModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Object o) {
        this.activity.setSpeakerName("修改头像成功");
        this.activity.dismissProgress();

        this.activity.finish();
    }

    @Override
    public final void onError(String errorCode, String errorMsg) {
        this.activity.setSpeakerName("修改头像失败");
        this.activity.dismissProgress();

        AvatarFileHelper.deleteHeadPicture();
    }
}
