/*
 * Click handler that moves the ExplorerFragment to its rootStoragePath and keeps only the first
 * path bar entry.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.view.View;

/**
 * 切换到根目录
 */
final class RootClickListener implements View.OnClickListener {
    final ExplorerFragment fragment;

    RootClickListener(ExplorerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // With at most one entry in the path bar, the click does nothing.
        if (fragment.pathContainer.getChildCount() <= 1) {
            return;
        }
        fragment.navigatedUp = true;
        fragment.setCurrentPath(fragment.rootStoragePath);
        // The scroll position comes from the top of pathStack. For example, a stack of 3 passes 2,
        // and a null stack passes 0.
        fragment.restoreScrollPosition(fragment.pathStack == null ? 0 : fragment.pathStack.size() - 1);
        fragment.trimPathViews(1);
    }
}
