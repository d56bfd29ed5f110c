/*
 * Receives the result of the storage-permission request made in shareToChannel. On grant it posts
 * a PermissionRunnable to the main handler, so doShare runs on the main thread with the saved
 * channel. On refusal it only shows a toast, and nothing reaches the share listener.
 */
package com.iflytek.readassistant.biz.share.presenter;

import com.iflytek.readassistant.dependency.permission.PermissionResultListener;
import com.iflytek.ys.common.share.model.ShareChannel;
import com.iflytek.ys.core.thread.TaskHandlers;

final class PermissionCallback implements PermissionResultListener {

    final SharePresenter presenter;
    final ShareChannel channel;

    PermissionCallback(SharePresenter presenter, ShareChannel channel) {
        this.presenter = presenter;
        this.channel = channel;
    }

    @Override
    public final void onGranted() {
        TaskHandlers.getMainHandler().post(new PermissionRunnable(this));
    }

    @Override
    public final void onRejected() {
        presenter.showToast("未获取到存储访问权限");
    }
}
