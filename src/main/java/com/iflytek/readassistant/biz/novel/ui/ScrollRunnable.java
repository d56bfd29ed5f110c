/*
 * Runnable that scrolls the path bar to its far right end. If pathScrollView is null, it does
 * nothing.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.view.View;

/**
 * 路径栏滚动到最右，显示刚加入的目录项
 */
final class ScrollRunnable implements Runnable {
    final ExplorerFragment fragment;

    ScrollRunnable(ExplorerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.pathScrollView != null) {
            fragment.pathScrollView.fullScroll(View.FOCUS_RIGHT);
        }
    }
}
