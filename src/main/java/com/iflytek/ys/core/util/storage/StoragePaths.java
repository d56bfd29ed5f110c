package com.iflytek.ys.core.util.storage;

import android.os.Environment;

import java.io.File;

/**
 * Folders on the shared storage (sdcard), under the app's folder name.
 */
public final class StoragePaths {
    private static final String APP_DIR = "ReadAssistant";

    private StoragePaths() {
    }

    /** The named folder (without a trailing separator) under the app folder on the sdcard; created when missing. */
    public static String getSdcardDir(String name) {
        File dir = new File(new File(Environment.getExternalStorageDirectory(), APP_DIR), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
