/*
 * Lazily creates one shared BaiduOcrAbilityImpl with double-checked locking. The volatile field
 * makes the finished instance visible to every thread.
 */
package com.iflytek.ys.common.ocr;

import com.iflytek.ys.common.ocr.api.OcrAbility;

/**
 * 单例
 */
public class OcrManager {
    private static volatile OcrAbility instance;

    public static OcrAbility getInstance() {
        if (instance == null) {
            synchronized (OcrManager.class) {
                if (instance == null) {
                    instance = new BaiduOcrAbilityImpl();
                }
            }
        }
        return instance;
    }
}
