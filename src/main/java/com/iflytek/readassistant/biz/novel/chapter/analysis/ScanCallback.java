/*
 * Called by LocalTxtScanner for each examined file with its book or null and running counts.
 */
package com.iflytek.readassistant.biz.novel.chapter.analysis;

import com.iflytek.readassistant.biz.novel.model.ChapterInfo;

public interface ScanCallback {
    void onFileFound(ChapterInfo scannedBook, int fileCount, int txtCount, int epubCount, int mobiCount, int pdfCount);
}
