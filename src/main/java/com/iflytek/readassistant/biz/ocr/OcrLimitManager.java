/*
 * Counts photo text recognitions per calendar day in the "FLYSETTING" settings store. It stores
 * the day as yyyyMMdd next to the count. A stored day that differs from today reads as a count of
 * 0, so the limit starts fresh each day. isWithinLimit only checks the count; nothing is counted
 * until recordUse is called.
 */
package com.iflytek.readassistant.biz.ocr;

import com.iflytek.ys.core.settings.Settings;
import com.iflytek.ys.core.settings.SettingsStore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 拍照识字的每日次数限制：每天最多识别 {@link #DAILY_LIMIT} 次，次数按日期存在设置里。
 */
public final class OcrLimitManager {
    public static final int DAILY_LIMIT = 20;
    private static final String KEY_DATE = "com.iflytek.readassistant.voicereader.KEY_OCR_DATE";
    private static final String KEY_COUNT = "com.iflytek.readassistant.voicereader.KEY_OCR_COUNT";

    private static final OcrLimitManager sInstance = new OcrLimitManager();

    private OcrLimitManager() {
    }

    public static OcrLimitManager getInstance() {
        return sInstance;
    }

    /**
     * 今天是否还能识别
     */
    public synchronized boolean isWithinLimit() {
        // For example, a count of 19 today passes, and 20 fails. Yesterday's 20 reads as 0, so the
        // check passes.
        return getTodayCount() < DAILY_LIMIT;
    }

    /**
     * 记下一次识别
     */
    public synchronized void recordUse() {
        Settings settings = SettingsStore.getSettings("FLYSETTING");
        // Reads through getTodayCount, so the first use on a new day stores 1, not the old count
        // plus 1. Both methods are synchronized on the single instance, so the read and the write
        // do not interleave with another caller.
        int count = getTodayCount() + 1;
        settings.putString(KEY_DATE, today());
        settings.putInt(KEY_COUNT, count);
    }

    private int getTodayCount() {
        Settings settings = SettingsStore.getSettings("FLYSETTING");
        if (!today().equals(settings.getString(KEY_DATE))) {
            return 0;
        }
        return settings.getInt(KEY_COUNT, 0);
    }

    private static String today() {
        // Formats with Locale.US so the digits are always ASCII. The date follows
        // SimpleDateFormat's default time zone.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
