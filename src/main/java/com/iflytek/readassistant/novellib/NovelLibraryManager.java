/*
 * Manages downloadable native libraries for reading documents, keyed by a short name, with one pdf
 * entry registered at construction. Downloading runs in stages. startDownload asks the server for
 * a resource address through ResourceUrlCallback, which stores the address on the entry and starts
 * the download. Download events then arrive on onEventMainThread and are matched to an entry by
 * URL. On completion the archive goes to UnzipTask on a background executor, and
 * LibraryLoadCallback then loads the file and marks the entry loaded. The libraries map,
 * soDirectory and resourceUrl are package-visible state shared with those helper classes.
 */
package com.iflytek.readassistant.novellib;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.request.DownResRequest;
import com.iflytek.readassistant.dependency.download.event.DownloadEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.download.callback.DownloadCallback;
import com.iflytek.ys.common.download.DownloadController;
import com.iflytek.ys.common.download.core.DownloadInfo;
import com.iflytek.ys.common.download.core.DownloadStatus;
import com.iflytek.ys.core.thread.TaskExecutors;
import com.iflytek.ys.core.util.log.Logger;

import java.io.File;
import java.util.HashMap;

public class NovelLibraryManager {

    private static NovelLibraryManager instance = null;

    /**
     * Maps a library name to its entry. Entries start with an empty URL that is filled in only
     * after the resource address reply succeeds, so URL lookups can't match a real download before
     * then.
     */
    HashMap<String, LibraryEntry> libraries = new HashMap<>();

    /**
     * Replaced by every startDownload call, so only the most recent caller hears progress. Each
     * use below skips it when null.
     */
    private DownloadCallback listener;

    /**
     * Written by ResourceUrlCallback with the address parsed from the server reply.
     */
    String resourceUrl;

    /**
     * Absolute directory ending in a slash where extracted libraries are copied and loaded from.
     * File names are appended to it directly.
     */
    String soDirectory;

    private NovelLibraryManager() {

        // Registration is what lets onEventMainThread receive download events.
        EventBusManager.registerIfNotRegistered(this, EventBusKeys.DOWNLOAD);

        // so_res目录
        String dataDirectory = ReadAssistantApp.getAppContext().getApplicationInfo().dataDir;

        // Ensures exactly one slash before so_res, e.g. /data/app becomes /data/app/so_res/.
        if (!dataDirectory.endsWith("/")) {
            dataDirectory += "/";
        }
        soDirectory = dataDirectory + "so_res/";

        // The URL starts empty until the server supplies one.
        LibraryEntry pdfLibraryEntry = new LibraryEntry("pdf", "libmupdf.so", "", "");
        libraries.put("pdf", pdfLibraryEntry);
    }

    public static NovelLibraryManager getInstance() {
        if (instance == null) {
            synchronized (NovelLibraryManager.class) {
                // Checked again inside the lock so two threads that both pass the first check
                // still create only one instance.
                if (instance == null) {
                    instance = new NovelLibraryManager();
                }
            }
        }
        return instance;
    }

    /**
     * 判断小说库（如pdf）是否需要下载
     *
     * @param name 需要检查的小说库名称
     * @return 该小说库是否需要下载
     * @see #startDownload(String, DownloadCallback)
     */
    public final boolean needsDownload(String name) {
        // Unknown names never need a download.
        LibraryEntry entry = libraries.get(name);
        if (entry == null) {
            return false;
        }

        String filePath = soDirectory + entry.getFileName();
        // Only the file's presence in the so directory is checked, not the in-memory downloaded
        // flag, so a file left from an earlier run counts as present.
        boolean isLibExist = new File(filePath).exists();

        return !isLibExist;
    }

    /**
     * 判断小说库（如pdf）是否需要加载
     *
     * @param name 需要检查的小说库名称
     * @return 该小说库是否需要加载
     * @see #startDownload(String, DownloadCallback)
     */
    public final boolean needsLoad(String name) {
        LibraryEntry entry = libraries.get(name);
        // Unknown names return false. The loaded flag lives only in memory, so a new process
        // reports true again until a load succeeds.
        return entry != null ? !entry.isLoaded() : false;
    }

    /**
     * 开始下载小说库
     *
     * @param name 小说库名称
     */
    public final void startDownload(String name, DownloadCallback callback) {
        try {
            // Stored before the request so the events from this download reach this callback.
            listener = callback;
            DownResRequest downloadRequest = new DownResRequest();
            downloadRequest.setCallback(new ResourceUrlCallback(this, name));
            // The address arrives asynchronously in ResourceUrlCallback, which starts the actual
            // download; nothing is downloaded here.
            downloadRequest.requestResource(43);
        } catch (Exception e) {
            Logger.error("NovelLibraryDownloadManager", "startDownloadNovelLibrary()| error", e);
        }
    }

    /**
     * 取消下载小说库
     *
     * @param name 小说库名称
     */
    public final void cancelDownload(String name) {
        try {
            LibraryEntry entry = libraries.get(name);
            if (entry == null) {
                Logger.info("NovelLibraryDownloadManager", "startDownloadNovelLibrary return as no need lib-load for " + name);
                return;
            }

            // 下载地址
            String url = entry.getUrl();

            // 取消下载
            DownloadController downloadController = DownloadController
                    .getInstance(ReadAssistantApp.getAppContext());
            // Downloads are removed by URL, the same key ResourceUrlCallback used to start them.
            downloadController.removeDownload(url);
        } catch (Exception e) {
            Logger.error("NovelLibraryDownloadManager", "cacelDownloadNovelLibrary()| error", e);
        }
    }

    /**
     * Called on the main thread by the event bus for every download event. Events whose URL
     * matches no entry, ignoring case, return early so other downloads in the app don't reach the
     * listener.
     */
    public void onEventMainThread(DownloadEvent event) {
        try {
            DownloadStatus status = event.getStatus();
            DownloadInfo downloadInfo = event.getInfo();
            String errorCode = event.getErrorCode();

            if (status == null || downloadInfo == null) {
                Logger.info("NovelLibraryDownloadManager", "onEventMainThread()| event not legal");
                return;
            }
            String downloadUrl = downloadInfo.getUrl();
            boolean isInTaskList = false;
            for (LibraryEntry entry : libraries.values()) {
                if (downloadUrl.equalsIgnoreCase(entry.getUrl())) {
                    isInTaskList = true;
                    break;
                }
            }
            if (!isInTaskList) {
                return;
            }
            switch (status) {
                case started:
                    if (listener != null) {
                        listener.onDismiss();
                    }
                    Logger.info("NovelLibraryDownloadManager", "onEventMainThread started");
                    break;
                case running:
                    if (listener != null) {
                        listener.onProgress(downloadInfo);
                    }
                    Logger.info("NovelLibraryDownloadManager", "onEventMainThread running");
                    break;
                case success:
                    // 更新小说库下载完成状态
                    markDownloaded(downloadUrl);

                    // Success is reported once the unzip task is queued, before the library is
                    // actually extracted or loaded.
                    if (extractLibrary(downloadInfo)) {
                        if (listener != null) {
                            listener.onSuccess(downloadInfo);
                        }
                        Logger.info("NovelLibraryDownloadManager", "onEventMainThread success");
                    }
                    break;
                case error:
                    // 错误码907按下载完成处理
                    if ("907".equals(errorCode)) {

                        // 更新小说库下载完成状态
                        markDownloaded(downloadUrl);

                        // Extraction runs only if the library is not yet loaded in this process.
                        // The listener then gets success, and the return skips onError.
                        String name = findLibraryName(downloadInfo.getUrl());
                        if (needsLoad(name)) {
                            extractLibrary(downloadInfo);
                        }

                        if (listener != null) {
                            listener.onSuccess(downloadInfo);
                            return;
                        }
                    }

                    // Reached for any other error code, and also for 907 when no listener is set.
                    if (listener != null) {
                        listener.onError(errorCode);
                    }

                    Logger.info("NovelLibraryDownloadManager", "onEventMainThread error errorCode = "
                            + errorCode);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Logger.error("NovelLibraryDownloadManager", "onEventMainThread()| error", e);
        }
    }


    /**
     * 寻找下载地址所对应的库名
     *
     * @param downloadUrl 小说下载地址
     * @return 库名
     */
    private String findLibraryName(String downloadUrl) {
        // Returns null when no entry's URL matches; the comparison ignores case.
        if (libraries != null) {
            for (LibraryEntry entry : libraries.values()) {
                if (downloadUrl.equalsIgnoreCase(entry.getUrl())) {
                    return entry.getName();
                }
            }
        }
        return null;
    }

    /**
     * 将下载地址所对应的小说库设为下载完毕
     *
     * @param downloadUrl 小说下载地址
     */
    private void markDownloaded(String downloadUrl) {
        if (libraries != null) {
            // Every entry with a matching URL is flagged, not just the first.
            for (LibraryEntry entry : libraries.values()) {
                if (downloadUrl.equalsIgnoreCase(entry.getUrl())) {
                    entry.markDownloaded();
                }
            }
        }
    }

    /**
     * 将下载地址所对应的小说库设为已加载
     *
     * @param downloadUrl 小说下载地址
     */
    final void markLoaded(String downloadUrl) {
        if (libraries != null) {
            for (LibraryEntry entry : libraries.values()) {
                if (downloadUrl.equalsIgnoreCase(entry.getUrl())) {
                    entry.markLoaded();
                }
            }
        }
    }

    /**
     * 解压并加载小说库
     *
     * @param downloadInfo 下载信息，可从中获取小说库信息
     * @return 是否可继续流程
     */
    private boolean extractLibrary(final DownloadInfo downloadInfo) {
        boolean isReady = false;
        try {
            // 根据下载地址查找库名
            String name = findLibraryName(downloadInfo.getUrl());
            String filePath = downloadInfo.getFilePath();

            // The callback keeps downloadInfo so that the loaded flag is later set through its
            // URL.
            LibraryLoadCallback loadCallback = new LibraryLoadCallback(this, name, downloadInfo);

            // 解压so_res资源
            TaskExecutors.executor.execute(new UnzipTask(this, filePath, loadCallback));
            // True means the unzip task was queued, not that the library is loaded.
            isReady = true;
        } catch (Exception e) {
            Logger.error("NovelLibraryDownloadManager", "loadNovelLibrary error ", e);
        }

        return isReady;
    }

    /**
     * 加载对应的小说库
     *
     * @param name 需加载的小说库名称
     * @return 加载是否成功
     */
    public final boolean loadLibrary(String name) {
        boolean isReady = false;
        try {
            LibraryEntry entry = libraries.get(name);
            if (entry != null) {
                // The file is loaded without first checking that it exists. A missing or bad file
                // raises UnsatisfiedLinkError, which is an Error and so needs its own catch, and
                // the entry stays unloaded.
                System.load(soDirectory + entry.getFileName());
                libraries.get(name).markLoaded();
                Logger.info("NovelLibraryDownloadManager", "loadNovelLibrary for " + name
                        + " success. ");
                isReady = true;
            }
        } catch (Exception e) {
            Logger.error("NovelLibraryDownloadManager", "loadNovelLibrary error ", e);
        } catch (UnsatisfiedLinkError e) {
            Logger.info("NovelLibraryDownloadManager", "loadNovelLibrary error " + e);
        }
        // False for unknown names and for any failed load.
        return isReady;
    }

}
