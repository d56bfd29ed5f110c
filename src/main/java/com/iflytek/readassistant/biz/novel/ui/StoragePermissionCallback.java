/*
 * Completes the import flow that ImportLocalFileClickListener starts. A granted storage permission
 * opens AddLocalFileActivity with no extras, and a rejection shows a toast saying that storage
 * access was not obtained.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.content.Context;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.dependency.permission.PermissionResultListener;
import com.iflytek.ys.core.ui.ToastUtils;

final class StoragePermissionCallback implements PermissionResultListener {
    final NovelFragment fragment;
    final Context context;

    StoragePermissionCallback(final NovelFragment novelFragment, final Context context) {
        fragment = novelFragment;
        this.context = context;
    }

    @Override
    public void onGranted() {
        AndroidUtil.gotoActivity(context, AddLocalFileActivity.class, null);
    }

    @Override
    public void onRejected() {
        ToastUtils.show(context, "未获取到存储访问权限");
    }
}
