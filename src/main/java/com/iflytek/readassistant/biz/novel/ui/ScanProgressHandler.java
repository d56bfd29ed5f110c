/*
 * Turns scan messages into UI updates on the given looper. Message 1 rewrites the scanned count
 * and the per-type found counts. Message 2 rebuilds the result list by setting the adapter again.
 * The message ids and bundle keys match those the scan listener sends.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.ys.core.util.log.LogUtils;

/**
 * 在主线程更新扫描进度和列表
 */
final class ScanProgressHandler extends Handler {

    final LocalDocumentScanFragment fragment;

    /**
     * The looper decides which thread runs these updates, and the views touched here need the main
     * looper.
     */
    public ScanProgressHandler(LocalDocumentScanFragment localDocumentScanFragment, Looper looper) {
        super(looper);
        this.fragment = localDocumentScanFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1: { // 更新扫描进度
                // obj carries the scanned count as an Integer, and the type counts come from the
                // bundle under the extension keys the listener used.
                int scannedCount = (Integer) msg.obj;
                Bundle data = msg.getData();
                int txtCount = data.getInt(".txt");
                int epubCount = data.getInt(".epub");
                int mobiCount = data.getInt(".mobi");
                int pdfCount = data.getInt(".pdf");
                fragment.scanCountText.setText("已扫描" + scannedCount + "个文件...");
                fragment.foundText.setText("发现：TXT(" + txtCount + ") EPUB(" + epubCount + ") MOBI(" + mobiCount + ") PDF(" + pdfCount + ") ");
                break;
            }
            case 2: { // 刷新列表
                // With nothing to show yet, the list is left as it is.
                if (fragment.documents == null || fragment.documents.isEmpty()) {
                    return;
                }
                LogUtils.d("LocalDocumentScanFragment", "refresh RecyclerView");
                fragment.recyclerView.removeAllViews();
                // Setting the adapter again makes the RecyclerView rebind every row from the
                // current sorted list.
                fragment.recyclerView.setAdapter(fragment.adapter);
            }
            default: {
                break;
            }
        }
    }
}
