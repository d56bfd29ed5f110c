/*
 * Handles a tap on the import-local-file entry. It requests storage permission with a
 * StoragePermissionCallback that opens AddLocalFileActivity once the permission is granted, and it
 * records two analytics events for the tap.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.dependency.statisitics.umeng.event.DefaultUmengEventHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.permission.StoragePermissionHelper;

/**
 * @see View.OnClickListener
 */
final class ImportLocalFileClickListener implements View.OnClickListener {
    final NovelFragment fragment;

    ImportLocalFileClickListener(final NovelFragment novelFragment) {
        fragment = novelFragment;
    }

    /**
     * @see View.OnClickListener#onClick(View)
     */
    @Override
    public void onClick(final View v) {
        final Context context = fragment.getContext();
        // Both events are recorded as soon as the request is issued, whether or not the permission
        // is later granted.
        StoragePermissionHelper.requestStoragePermission(context, new StoragePermissionCallback(fragment, context));
        DefaultUmengEventHelper.recordEvent("homeFile_import_click");
        DataStatisticsHelper.recordOpEvent("FT14013");
    }
}
