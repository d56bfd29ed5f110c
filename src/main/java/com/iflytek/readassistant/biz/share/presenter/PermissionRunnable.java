/*
 * Runs on the main handler once storage permission is granted. It resumes the share by calling
 * doShare with the saved channel, without repeating the earlier checks in shareToChannel.
 */
package com.iflytek.readassistant.biz.share.presenter;

final class PermissionRunnable implements Runnable {

    final PermissionCallback permissionCallback;

    PermissionRunnable(PermissionCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    @Override
    public final void run() {
        permissionCallback.presenter.doShare(permissionCallback.channel);
    }
}
