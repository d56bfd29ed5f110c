/*
 * Marks the fragment as navigating up and then calls handleBack, so navigatedUp is already true
 * while handleBack runs.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.view.View;

/**
 * 切换到父目录
 */
final class BackClickListener implements View.OnClickListener {
    final ExplorerFragment fragment;

    BackClickListener(ExplorerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.navigatedUp = true;
        fragment.handleBack();
    }
}
