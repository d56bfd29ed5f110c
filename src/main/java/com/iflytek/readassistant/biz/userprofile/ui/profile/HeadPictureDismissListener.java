package com.iflytek.readassistant.biz.userprofile.ui.profile;

import android.content.DialogInterface;

/**
 * 加载框关闭监听器
 *
 */
final class HeadPictureDismissListener implements DialogInterface.OnDismissListener {
    final HeadPictureModifyActivity activity;

    HeadPictureDismissListener(HeadPictureModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Clearing the field on every dismiss lets showLoading build a fresh dialog for
        // the next upload.
        this.activity.mProgressDialog = null;
    }
}
