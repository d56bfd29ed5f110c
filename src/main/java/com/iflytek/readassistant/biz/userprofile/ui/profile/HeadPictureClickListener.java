/*
 * Handles the close and confirm buttons of the head picture edit page, reading the activity's
 * package-visible fields directly.
 */
package com.iflytek.readassistant.biz.userprofile.ui.profile;

import android.graphics.Bitmap;
import android.view.View;

import com.iflytek.readassistant.voicereader.R;

/**
 * 头像编辑页面点击事件监听器
 * 
 */
final class HeadPictureClickListener implements View.OnClickListener {
    final HeadPictureModifyActivity activity;

    HeadPictureClickListener(HeadPictureModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_button:
                this.activity.finish();
                break;
            case R.id.confirm_button:
                // The crop rectangle comes from the overlay's frame, so the uploaded bitmap is the
                // part of the image under that frame; the activity's shared upload callback
                // receives the result.
                Bitmap bitmap = this.activity.mCropView.crop(this.activity.mOverlayView.getFrameRect());
                this.activity.mPresenter.uploadHeadPicture(bitmap, this.activity.mUploadCallback);
                break;
            default:
                break;
        }
    }
}
