/*
 * Receives the storage-permission result for a save tap and either continues the save or tells the
 * user it cannot.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

import com.iflytek.readassistant.dependency.permission.PermissionResultListener;
import com.iflytek.ys.core.thread.TaskHandlers;
import com.iflytek.ys.core.ui.ToastUtils;

final class SavePicPermissionCallback implements PermissionResultListener {

    final SavePicClickListener clickHandler;

    SavePicPermissionCallback(SavePicClickListener clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Override
    public final void onGranted() {
        // The save is posted to the main handler so it runs on the UI thread.
        TaskHandlers.getMainHandler().post(new SavePicRunnable(this));
    }

    @Override
    public final void onRejected() {
        // On refusal only a toast is shown, and nothing is saved.
        ToastUtils.show(clickHandler.context, "未获取到存储访问权限");
    }
}
