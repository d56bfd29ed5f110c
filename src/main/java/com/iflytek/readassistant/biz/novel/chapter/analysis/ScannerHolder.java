/*
 * Holds the LocalTxtScanner singleton, created when this class first loads.
 */
package com.iflytek.readassistant.biz.novel.chapter.analysis;

final class ScannerHolder {
    static LocalTxtScanner instance = new LocalTxtScanner((byte) 0);
}
