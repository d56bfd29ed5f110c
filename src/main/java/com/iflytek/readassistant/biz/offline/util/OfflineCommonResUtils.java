/*
 * Builds the storage path of the shared offline resource file and starts its extraction from a
 * zip. extractAsync hands the work to a background executor through UnzipTask, which reports back
 * on the main thread. isCommonResourceReady only checks whether a file already exists at the built
 * path.
 */
package com.iflytek.readassistant.biz.offline.util;

import com.iflytek.ys.core.callback.ActionCallback;
import com.iflytek.ys.core.thread.TaskExecutors;
import com.iflytek.ys.core.zip.FileUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

/***************************************************
 * 下载资源工具类
 *
 */
public final class OfflineCommonResUtils {
    private static final String TAG = "OfflineCommonResUtils";

    /**
     * jet文件存放路径
     */
    private static final String OFFLINE_RESOURCE_DIR
            = "off_res/purextts/";

    /**
     * 本地的离线资源预下载的文件名
     */
    private static final String OFFLINE_COMMON_RESOURCE_FILE_NAME = "common.jet";

    /**
     * 获取离线资源文件路径
     */
    public static String getCommonResourcePath() {
        Logger.d(TAG, "getOfflineCommonResourcePath()| path = " + getResourceDir());
        // Example: with storage root /sdcard, the result is /sdcard/off_res/purextts/common.jet.
        return getResourceDir() + OFFLINE_COMMON_RESOURCE_FILE_NAME;
    }

    /**
     * 剥离公共资源
     *
     * @param zipPath zip包路径
     */
    public void extractAsync(String zipPath, ActionCallback<?> callback) {
        // Returns at once. The callback is invoked later from the main handler with either success
        // or failure code -2.
        TaskExecutors.EXECUTOR.execute(new UnzipTask(this, zipPath, callback));
    }

    /**
     * 判断离线公用资源是否已经下载，若已下载返回true。否则返回false。
     */
    public static boolean isCommonResourceReady() {
        return FileUtils.exists(getCommonResourcePath());
    }

    /**
     * 获取预下载资源所在目录
     */
    private static String getResourceDir() {
        String dir = NetworkUtils.getStoragePath();
        // Adds a separator only when the storage path lacks a trailing slash, so /sdcard and
        // /sdcard/ both yield /sdcard/off_res/purextts/.
        if (dir.endsWith("/")) {
            return dir + OFFLINE_RESOURCE_DIR;
        }
        return dir + "/" + OFFLINE_RESOURCE_DIR;
    }
}
