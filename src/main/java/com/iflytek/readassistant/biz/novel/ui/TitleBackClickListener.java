/*
 * Title bar back button that calls the activity's onBackPressed, so it gets whatever handling the
 * system back key gets.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.view.View;

/**
 * 标题栏返回：存储设备页能返回上一层时先返回上一层，否则关闭页面
 */
final class TitleBackClickListener implements View.OnClickListener {
    final AddLocalFileActivity activity;

    TitleBackClickListener(AddLocalFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
