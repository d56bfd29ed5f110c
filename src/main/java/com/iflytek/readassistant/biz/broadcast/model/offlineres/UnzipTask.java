/*
 * Worker-thread task that unpacks a downloaded archive into its own directory and copies the first
 * entry into the directory from ResPathUtils.getPurextDir. Before writing anything it checks that
 * every entry and the copy target resolve inside their directories. An empty archive or a failed
 * check posts FailNotifyTask with -2; otherwise it posts SuccessNotifyTask, each through the main
 * handler.
 */
package com.iflytek.readassistant.biz.broadcast.model.offlineres;

import com.iflytek.readassistant.biz.offline.resinstall.ResPathUtils;
import com.iflytek.ys.core.task.TaskListener;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.zip.FileUtils;
import com.iflytek.ys.core.zip.ZipUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;

/**
 * @Description: 解压任务类
 */
final class UnzipTask implements Runnable {

    final TaskListener listener;

    final InstallCallbackToken callback;

    final String zipPath;

    /**
     * 解压任务
     *
     * @param callback
     * @param zipPath
     * @param listener
     */
    UnzipTask(InstallCallbackToken callback, String zipPath, TaskListener listener) {
        this.callback = callback;
        this.zipPath = zipPath;
        this.listener = listener;
    }

    @Override
    public final void run() {
        List<ZipEntry> entries = ZipUtils.listEntries(zipPath);
        if (CollectionUtils.isEmpty(entries)) {
            com.iflytek.ys.core.thread.TaskHandlers.getMainHandler().post(new FailNotifyTask(callback, listener, "-2"));

        } else {
            //只拷贝压缩包中的第一个文件
            ZipEntry entry = entries.get(0);
            String destDir = FileUtils.getParentDirectory(zipPath);
            String purextDir = ResPathUtils.getPurextDir();
            // The copy target is purextDir joined to the entry name with no separator added,
            // matching the copyFile call below.
            if (!allEntriesInside(entries, destDir)
                    || !isInsideDir(purextDir, purextDir + entry.getName())) {
                com.iflytek.ys.core.thread.TaskHandlers.getMainHandler().post(new FailNotifyTask(callback, listener, "-2"));
                return;
            }
            ZipUtils.unzip(zipPath, destDir);

            FileUtils.copyFile(destDir + File.separator + entry.getName(),
                    purextDir + entry.getName(), false);
            com.iflytek.ys.core.thread.TaskHandlers.getMainHandler().post(new SuccessNotifyTask(callback, listener));
        }
    }

    private static boolean allEntriesInside(List<ZipEntry> entries, String destDir) {
        for (ZipEntry e : entries) {
            if (e == null || !isInsideDir(destDir, destDir + File.separator + e.getName())) {
                return false;
            }
        }
        return true;
    }

    private static boolean isInsideDir(String baseDir, String path) {
        try {
            // A null base becomes the empty path, which resolves to the working directory.
            String base = new File(baseDir == null ? "" : baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            // The trailing separator stops a sibling such as /data/res2 from counting as inside
            // /data/res; a path equal to the base itself also fails.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }
}
