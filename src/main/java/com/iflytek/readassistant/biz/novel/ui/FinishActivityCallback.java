/*
 * Closes the activity hosting the scan fragment when the finish callback arrives.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.app.Activity;

/**
 * 结束所在的Activity
 */
final class FinishActivityCallback implements OnFinishCallback {

    final LocalDocumentScanFragment fragment;

    FinishActivityCallback(LocalDocumentScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinished() {
        Activity activity = fragment.getActivity();

        // getActivity returns null once the fragment is detached, and then finish is skipped.
        if (null != activity) {
            activity.finish();
        }
    }
}
