/*
 * Finish callback that closes the fragment's host activity. If the fragment is no longer attached,
 * getActivity returns null and nothing happens.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.app.Activity;

/**
 * 导入完成后关闭导入页
 */
final class PlayCallback implements OnFinishCallback {
    final ExplorerFragment fragment;

    PlayCallback(ExplorerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinished() {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
