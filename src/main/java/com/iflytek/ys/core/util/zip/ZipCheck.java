package com.iflytek.ys.core.util.zip;

import com.iflytek.ys.core.util.system.NetworkUtils;

import java.io.File;

/**
 * Whether the storage that downloads are written and unpacked into is ready.
 */
public final class ZipCheck {
    private ZipCheck() {
    }

    public static boolean isReady() {
        File dir = new File(NetworkUtils.getStoragePath());
        return (dir.isDirectory() || dir.mkdirs()) && dir.canWrite();
    }
}
