/*
 * Plain holder for one scanned document, filled in by the scan listener and read by the adapter
 * and the comparator.
 */
package com.iflytek.readassistant.biz.novel.ui;

/**
 * 扫描到的文档
 */
final class DocumentItem {

    final LocalDocumentScanFragment fragment;

    String title;

    String path;

    /**
     * 是否显示提示而不显示选择框
     */
    boolean hasHint;

    boolean checked;

    /**
     * Filled from the chapter info's position value, and the comparator sorts newest first on it.
     */
    long modifiedTime;

    private DocumentItem(LocalDocumentScanFragment localDocumentScanFragment) {
        this.fragment = localDocumentScanFragment;
    }

    DocumentItem(LocalDocumentScanFragment localDocumentScanFragment, byte unused) {
        this(localDocumentScanFragment);
    }
}
