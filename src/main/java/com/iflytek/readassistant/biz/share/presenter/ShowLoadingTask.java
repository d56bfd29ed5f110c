/*
 * Shows the picture presenter's progress indicator when run; SdCardImageLoader posts it to the
 * main handler while it starts the download.
 */
package com.iflytek.readassistant.biz.share.presenter;

final class ShowLoadingTask
implements Runnable {
    final SdCardImageLoader loader;

    ShowLoadingTask(SdCardImageLoader sdCardImageLoader) {
        this.loader = sdCardImageLoader;
    }

    @Override
    public final void run() {
        this.loader.permissionCallback.presenter.showProgress();
    }
}
