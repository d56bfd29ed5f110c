/*
 * Closes the head picture edit page when the back view is clicked, by finishing the activity it
 * was built with.
 */
package com.iflytek.readassistant.biz.userprofile.ui.profile;

import android.view.View;

/**
 * 返回点击监听器
 *
 */
final class BackClickListener implements View.OnClickListener {
    final HeadPictureModifyActivity activity;

    BackClickListener(HeadPictureModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
