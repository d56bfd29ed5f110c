/*
 * Runs on a background executor to install a downloaded zip. It lists the entries, checks that
 * each one extracts inside the unzip directory and that the first entry's target stays inside the
 * purextts folder, then extracts everything and copies that first entry across. Each outcome is
 * posted to the main handler, either as InstallFailureTask with code "-2" or as
 * InstallSuccessTask, so the callback runs on the main thread.
 */
package com.iflytek.readassistant.biz.offline.resinstall;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;

import com.iflytek.ys.core.callback.TaskCallback;
import com.iflytek.ys.core.thread.TaskHandlers;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.zip.FileUtils;
import com.iflytek.ys.core.zip.ZipUtils;

final class ResUnzipTask implements Runnable {

    final InstallContext installState;
    final String zipPath;
    final TaskCallback callback;
    ResUnzipTask(InstallContext installContext, String path, TaskCallback taskResultCallback) {
        this.installState = installContext;
        this.zipPath = path;
        this.callback = taskResultCallback;
    }

    @Override
    public final void run() {
        List<ZipEntry> res = ZipUtils.listEntries(zipPath);
        if (CollectionUtils.isEmpty(res)) {
            TaskHandlers.getMainHandler().post(new InstallFailureTask(installState, callback, "-2"));
            return;
        }
        // Only the first listed entry is installed; the other entries are extracted but not
        // copied.
        ZipEntry kernelEntry = res.get(0);
        String unzipPath = FileUtils.getUnzipDir(zipPath);
        for (ZipEntry entry : res) {
            // A null entry, or a name such as "../x" that resolves outside unzipPath, stops the
            // task before anything is written.
            if (entry == null || !isInside(unzipPath, unzipPath + File.separator + entry.getName())) {
                TaskHandlers.getMainHandler().post(new InstallFailureTask(installState, callback, "-2"));
                return;
            }
        }
        String purextDir = ResPathUtils.getPurextDir();
        String toPath = purextDir + kernelEntry.getName();
        if (!isInside(purextDir, toPath)) {
            TaskHandlers.getMainHandler().post(new InstallFailureTask(installState, callback, "-2"));
            return;
        }
        ZipUtils.unzip(zipPath, unzipPath);
        String fromPath = unzipPath + File.separator + kernelEntry.getName();
        FileUtils.copyFile(fromPath, toPath, false);
        TaskHandlers.getMainHandler().post(new InstallSuccessTask(installState, callback));
    }

    /**
     * Compares canonical paths, which resolve "..". Adding the separator stops "/a/b" from
     * matching "/a/bc". An IOException counts as outside.
     */
    private static boolean isInside(String baseDir, String path) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.equals(base) || target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

}
