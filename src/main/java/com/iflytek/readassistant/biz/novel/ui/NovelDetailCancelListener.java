/*
 * Passes a cancel of the detail page's wait dialog on to the activity's markCancelled.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.content.DialogInterface;

/**
 * 取消等待对话框时取消章节解析
 */
final class NovelDetailCancelListener implements DialogInterface.OnCancelListener {

    final NovelDetailActivity activity;

    NovelDetailCancelListener(NovelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.markCancelled();
    }
}
