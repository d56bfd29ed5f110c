/*
 * Click handler for one directory entry in the path bar. It navigates the ExplorerFragment back to
 * that directory and drops the entries after it.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.view.View;

/**
 * 点击路径栏上的某一级目录，回到该目录
 */
final class PathClickListener implements View.OnClickListener {
    final ExplorerFragment fragment;
    final String path;
    /** 该目录项在路径栏中的序号（含） */
    final int position;

    PathClickListener(ExplorerFragment fragment, String path, int position) {
        this.fragment = fragment;
        this.path = path;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // This is the number of entries from the clicked one to the end. For example, with 4
        // entries and position 1, levels is 3, restoreScrollPosition receives 2, and trimPathViews
        // receives 1. A position at or past the end gives 0 or less, and nothing happens.
        int levels = fragment.pathContainer.getChildCount() - position;
        if (levels <= 0) {
            return;
        }
        // The flag is set before setCurrentPath runs.
        fragment.navigatedUp = true;
        fragment.setCurrentPath(path);
        fragment.restoreScrollPosition(levels - 1);
        fragment.trimPathViews(position);
    }
}
