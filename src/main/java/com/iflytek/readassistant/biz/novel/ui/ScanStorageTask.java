/*
 * Background job that scans external storage with the shared scanner, then passes the result
 * display to the UI thread.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.os.Environment;

import com.iflytek.readassistant.biz.novel.chapter.analysis.LocalTxtScanner;

import java.io.File;

/**
 * 扫描外部存储
 */
final class ScanStorageTask implements Runnable {

    final LocalDocumentScanFragment fragment;

    ScanStorageTask(LocalDocumentScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        LocalTxtScanner scanner = LocalTxtScanner.getInstance();
        // The callback is set before scanning, so every found file reaches the fragment's
        // listener.
        scanner.setCallback(fragment.scanCallback);
        String rootPath = Environment.getExternalStorageDirectory().getPath();
        // The result update below runs only after this call returns.
        scanner.scan(new File(rootPath));

        // A detached fragment has no activity, so the UI update is skipped.
        if (fragment.getActivity() == null) {
            return;
        }

        fragment.getActivity().runOnUiThread(new ScanResultUpdater(this));
    }
}
