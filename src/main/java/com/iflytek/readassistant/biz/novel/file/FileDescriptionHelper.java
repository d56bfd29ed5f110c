/*
 * Fills in a missing description for local-file books. For each item that has a file path but no
 * description, a new background thread asks ContentExtractorFactory for an extractor and takes its
 * summary. The summary is trimmed, capped at MAX_DESC_LENGTH characters, stored on the item, and
 * the item is passed to NovelListController.updateItem. Any exception is logged and leaves the
 * item unchanged.
 */
package com.iflytek.readassistant.biz.novel.file;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.novel.chapter.NovelListController;
import com.iflytek.readassistant.biz.novel.chapter.analysis.api.ContentExtractor;
import com.iflytek.readassistant.biz.novel.extractor.ContentExtractorFactory;
import com.iflytek.readassistant.route.content.NovelItem;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 本地文件书籍的简介：取文件的摘要，存进书籍信息
 */
public final class FileDescriptionHelper {
    private static final String TAG = "FileDescriptionHelper";
    /** 简介最长字数 */
    private static final int MAX_DESC_LENGTH = 100;

    private FileDescriptionHelper() {
    }

    /**
     * 在后台线程逐本提取简介
     */
    public static void extractAsync(NovelItem... novelItems) {
        // A null array is ignored; null elements are skipped by the null check in the single-item
        // overload.
        if (novelItems == null) {
            return;
        }
        for (NovelItem novelItem : novelItems) {
            extractAsync(novelItem);
        }
    }

    /**
     * 在后台线程提取简介；已有简介或没有文件路径时不处理
     */
    public static void extractAsync(final NovelItem novelItem) {
        // Items that already have a description are left alone, so calling this again never
        // overwrites one.
        if (novelItem == null || !TextUtils.isEmpty(novelItem.getDesc()) || TextUtils.isEmpty(novelItem.getFilePath())) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ContentExtractor extractor = ContentExtractorFactory.createExtractor(novelItem.getFilePath());
                    if (extractor == null) {
                        return;
                    }
                    String summary = extractor.getSummary();
                    if (TextUtils.isEmpty(summary)) {
                        return;
                    }
                    summary = summary.trim();
                    // Trimming comes first, so leading and trailing spaces don't count toward the
                    // cap; a 150-character summary keeps its first 100 characters.
                    if (summary.length() > MAX_DESC_LENGTH) {
                        summary = summary.substring(0, MAX_DESC_LENGTH);
                    }
                    novelItem.setDesc(summary);
                    NovelListController.getInstance().updateItem(novelItem);
                } catch (Exception e) {
                    Logger.error(TAG, "extractAsync()", e);
                }
            }
        }, TAG).start();
    }
}
