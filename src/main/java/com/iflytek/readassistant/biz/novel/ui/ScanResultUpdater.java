/*
 * Runs on the UI thread after a storage scan: it hides the progress view, shows the list, and then
 * shows either a not-found message or the adapter.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.view.View;

/**
 * 扫描结束后刷新界面
 */
final class ScanResultUpdater implements Runnable {

    final ScanStorageTask task;

    ScanResultUpdater(ScanStorageTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.fragment.progressView.setVisibility(View.GONE);
        task.fragment.listContainer.setVisibility(View.VISIBLE);
        task.fragment.refresh();
        // A null or empty list means the scan found nothing.
        if (task.fragment.documents == null || task.fragment.documents.isEmpty()) {
            task.fragment.setSpeakerName("未找到txt和epub书籍");
        } else {
            task.fragment.recyclerView.setAdapter(task.fragment.adapter);
        }
    }
}
