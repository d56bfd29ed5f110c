/*
 * Background job that extracts a zip into its own folder and copies the zip's first entry to the
 * shared resource path. Before unpacking anything, it rejects an archive with no entries or any
 * entry that would resolve outside that folder. It reports the outcome by posting FailureRunnable
 * or SuccessRunnable to the main handler, so the callback always runs there.
 */
package com.iflytek.readassistant.biz.offline.util;

import com.iflytek.ys.core.callback.ActionCallback;
import com.iflytek.ys.core.thread.TaskHandlers;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.zip.FileUtils;
import com.iflytek.ys.core.zip.ZipUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;

final class UnzipTask implements Runnable {

    /**
     * zip包路径
     */
    final String zipPath;

    /**
     * 回调
     */
    final ActionCallback callback;

    // 外部的对象的引用
    final OfflineCommonResUtils outer;

    UnzipTask(OfflineCommonResUtils outer, String zipPath, ActionCallback callback) {
        this.outer = outer;
        this.zipPath = zipPath;
        this.callback = callback;
    }

    @Override
    public void run() {
        List<ZipEntry> entries = ZipUtils.listEntries(zipPath);
        // An archive with no listed entries fails with code -2 before any file is written.
        if (CollectionUtils.isEmpty(entries)) {
            TaskHandlers.getMainHandler().post(new FailureRunnable(outer, callback, "-2"));
            return;
        }

        // The first listed entry is taken as the resource file that is copied after unzipping.
        ZipEntry entry = entries.get(0);
        String storePath = FileUtils.getParentDir(zipPath);
        // Every entry is checked before unzip, so a single null or escaping name aborts the whole
        // extraction with -2.
        for (ZipEntry item : entries) {
            if (item == null || !isInsideDir(storePath, item.getName())) {
                TaskHandlers.getMainHandler().post(new FailureRunnable(outer, callback, "-2"));
                return;
            }
        }
        ZipUtils.unzip(zipPath, storePath);

        // The copy target is the common.jet path under the storage root, not the zip's folder.
        String jetPath = storePath + File.separator + entry.getName();
        FileUtils.copyFile(jetPath, OfflineCommonResUtils.getCommonResourcePath(), false);

        TaskHandlers.getMainHandler().post(new SuccessRunnable(outer, callback));
    }

    /**
     * Resolves both paths canonically. For base /a/b, the name ../c resolves to /a/c and is
     * rejected. The separator suffix keeps /a/bc from passing as inside /a/b.
     */
    private static boolean isInsideDir(String baseDir, String name) {
        if (name == null) {
            return false;
        }
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(baseDir, name).getCanonicalPath();
            return target.equals(base) || target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
