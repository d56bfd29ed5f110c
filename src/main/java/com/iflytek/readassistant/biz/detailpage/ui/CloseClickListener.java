/*
 * Click handler that finishes the owning CommonBrowserActivity, whichever view was clicked.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.view.View;

/**
 * 关闭按钮点击回调
 */
final class CloseClickListener implements View.OnClickListener {
    final CommonBrowserActivity activity;

    CloseClickListener(CommonBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }

}
