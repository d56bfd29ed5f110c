/*
 * Saves the picture on whichever page the pager shows when this runs, which may differ from the
 * page shown when the button was tapped.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

final class SavePicRunnable implements Runnable {

    final SavePicPermissionCallback callback;

    SavePicRunnable(SavePicPermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.clickHandler.activity.adapter.savePicAt(
                callback.clickHandler.activity.viewPager.getCurrentItem());
    }
}
