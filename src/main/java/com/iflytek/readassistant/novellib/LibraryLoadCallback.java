/*
 * Receives the result of an unzip task for one downloaded library and, on success, loads the
 * extracted native file into the process and flags the matching entry as loaded. Errors are only
 * logged.
 */
package com.iflytek.readassistant.novellib;

import com.iflytek.ys.common.download.core.DownloadInfo;
import com.iflytek.ys.core.task.TaskResultListener;
import com.iflytek.ys.core.util.log.Logger;

final class LibraryLoadCallback implements TaskResultListener {

    final NovelLibraryManager manager;
    final String libName;
    final DownloadInfo task;

    LibraryLoadCallback(NovelLibraryManager manager, String libName, DownloadInfo task) {
        this.manager = manager;
        this.libName = libName;
        this.task = task;
    }

    @Override
    public final void onSuccess(Object data) {
        try {
            // The path is the so directory plus the entry's file name, which is where the unzip
            // task copies the file. If linking fails, the method returns and the entry stays
            // unloaded.
            System.load(manager.soDirectory + manager.libraries.get(libName).getFileName());
        } catch (UnsatisfiedLinkError e) {
            Logger.info("NovelLibraryDownloadManager", "loadNovelLibrary error " + e);
            return;
        }
        // The flag is set through the download URL, so every entry whose URL matches it, ignoring
        // case, is marked.
        manager.markLoaded(task.getUrl());
        Logger.info("NovelLibraryDownloadManager", "loadNovelLibrary for " + libName
                + " success. ");
    }

    @Override
    public final void onError(String errorCode, String errorDesc) {
        Logger.info("NovelLibraryDownloadManager", "loadNovelLibrary for " + libName
                + " error. errorCode=" + errorCode);
    }
}
