/*
 * Runs on a background executor to unpack a downloaded archive, put its first entry into the
 * manager's so directory, and then report onSuccess or onError to the given listener. An empty
 * entry list, or a first entry whose path has a parent-directory segment, ends with error code -2
 * and nothing is copied.
 */
package com.iflytek.readassistant.novellib;

import com.iflytek.ys.core.task.TaskResultListener;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.zip.FileUtils;
import com.iflytek.ys.core.zip.ZipUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.io.File;
import java.util.List;
import java.util.zip.ZipEntry;

final class UnzipTask implements Runnable {
    final NovelLibraryManager manager;
    final String zipPath;
    final TaskResultListener callback;

    UnzipTask(NovelLibraryManager manager, String sp, TaskResultListener cb) {
        this.manager = manager;
        this.zipPath = sp;
        this.callback = cb;
    }

    @Override
    public final void run() {
        List<ZipEntry> zipEntryList = ZipUtils.listEntries(zipPath);
        if (CollectionUtils.isEmpty(zipEntryList)) {
            if (callback != null) {
                callback.onError("-2", "解压失败");
            }
            Logger.info("NovelLibraryDownloadManager", "loadNovelLibrary zipEntryList is empty");
        } else {
            ZipEntry libZipEntry = zipEntryList.get(0);
            // Wrapping the name in slashes lets a .. segment at either end match, e.g. ../x.so
            // becomes /../x.so/.
            if (("/" + libZipEntry.getName() + "/").contains("/../")) {
                if (callback != null) {
                    callback.onError("-2", "解压失败");
                }
                Logger.info("NovelLibraryDownloadManager", "loadNovelLibrary zipEntry name is invalid");
                return;
            }
            // 解压so_res资源
            String zipOutputPath = FileUtils.getUnzipDir(zipPath);
            // The whole archive is unpacked, but only the first entry is copied, under its own
            // name, into the so directory.
            ZipUtils.unzip(zipPath, zipOutputPath);
            // 拷贝到 动态库目录
            FileUtils.copyFile(zipOutputPath + File.separator + libZipEntry.getName(),
                    manager.soDirectory + libZipEntry.getName(), false);

            if (callback != null) {
                callback.onSuccess(null);
            }
        }
    }
}
