/*
 * Starts the save-picture flow from the preview's save button. Each tap requests storage
 * permission, and SavePicPermissionCallback continues from there. The activity is kept so that
 * later steps can reach its adapter and pager.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.dependency.permission.StoragePermissionHelper;

final class SavePicClickListener implements View.OnClickListener {

    final ThumbPreviewActivity activity;
    final Context              context;

    SavePicClickListener(ThumbPreviewActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        StoragePermissionHelper.requestStoragePermission(context,
                new SavePicPermissionCallback(this));
    }
}
