/*
 * Receives each file the scanner finds and wraps it in a DocumentItem. It inserts the item into
 * the fragment's list, which is kept sorted by DocumentComparator. It then posts message 1 to
 * update progress and, when the new item lands near the top, message 2 to refresh the list.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.os.Bundle;

import com.iflytek.readassistant.biz.novel.chapter.analysis.LocalTxtScanner;
import com.iflytek.readassistant.biz.novel.chapter.analysis.ScanCallback;
import com.iflytek.readassistant.biz.novel.model.ChapterInfo;

import java.util.Collections;

/**
 * 扫描到文件时更新列表和进度
 */
final class DocumentScanListener implements ScanCallback {

    final LocalDocumentScanFragment fragment;

    DocumentScanListener(LocalDocumentScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFileFound(ChapterInfo docInfo, int scannedCount, int txtCount, int epubCount, int mobiCount, int pdfCount) {
        if (docInfo != null && fragment.documents != null) {
            DocumentItem item = new DocumentItem(fragment, (byte) 0);
            item.title = docInfo.getTitle();
            item.path = docInfo.getUrl();
            // Files the scanner already has cached are shown with a hint instead of a check box.
            item.hasHint = LocalTxtScanner.getInstance().isCached(item.path);
            item.modifiedTime = docInfo.getPosition();
            // The list is shared with the UI thread, so adding, sorting and reading position 10
            // all happen under its lock.
            synchronized (fragment.documents) {
                fragment.documents.add(item);
                // The whole list is re-sorted on each find, which keeps epub files first and newer
                // files ahead.
                Collections.sort(fragment.documents, new DocumentComparator(this));
                LocalTxtScanner.getInstance().loadCachedDocIds();
                // 新文件落在前10个时刷新列表
                if (fragment.documents.size() <= 10 || fragment.documents.get(10).modifiedTime < item.modifiedTime) {
                    // With ten or fewer items every find refreshes the list. Otherwise the refresh
                    // happens only when the new item is newer than the eleventh, for example time
                    // 50 against 40.
                    notifyScanCount(2, scannedCount, txtCount, epubCount, mobiCount, pdfCount);
                }
            }
        }
        // Progress is posted on every call, even when there is no document or no list.
        notifyScanCount(1, scannedCount, txtCount, epubCount, mobiCount, pdfCount);
    }

    /**
     * 发送扫描消息, 1为更新进度, 2为刷新列表
     */
    private void notifyScanCount(int id, int scannedCount, int txtCount, int epubCount, int mobiCount, int pdfCount) {
        // The type counts travel in the bundle keyed by extension, while the scanned count is
        // passed separately.
        Bundle data = new Bundle();
        data.putInt(".txt", txtCount);
        data.putInt(".epub", epubCount);
        data.putInt(".mobi", mobiCount);
        data.putInt(".pdf", pdfCount);
        LocalDocumentScanFragment.postScanMessage(fragment, id, scannedCount, data);
    }
}
