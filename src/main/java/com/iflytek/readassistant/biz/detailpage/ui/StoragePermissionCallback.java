/*
 * Receives the storage permission outcome for a saveFile request. On grant it posts a
 * SavePictureTask, which reads this object's fields to pass fileUrl to savePicture on the main
 * handler. On rejection it shows a toast through the interface's context.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.dependency.permission.PermissionResultListener;
import com.iflytek.ys.core.thread.TaskHandlers;
import com.iflytek.ys.core.ui.ToastUtils;

/**
 * 申请存储权限回调
 */
final class StoragePermissionCallback implements PermissionResultListener {
    final CommonUtilsJsInterface jsInterface;
    final String fileUrl;

    StoragePermissionCallback(CommonUtilsJsInterface jsInterface, String url) {
        this.jsInterface = jsInterface;
        this.fileUrl = url;
    }

    @Override
    public final void onGranted() {
        TaskHandlers.getMainHandler().post(new SavePictureTask(this));
    }

    @Override
    public final void onRejected() {
        ToastUtils.show(jsInterface.mContext,"未获取到存储访问权限");
    }
}
