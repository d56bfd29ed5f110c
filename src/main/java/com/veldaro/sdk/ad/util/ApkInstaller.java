/*
 * Starts the system package installer for an APK file with an ACTION_VIEW intent, logging and
 * returning when the file is missing or the installer can't be started.
 */
package com.veldaro.sdk.ad.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.veldaro.sdk.core.util.Logger;

import java.io.File;

/**
 * Opens the system installer for a downloaded APK. From Android 7 the file is shared through the
 * SDK's FileProvider (authority: package name + ".veldaro.fileprovider").
 */
public final class ApkInstaller {

    public static void install(Context context, File apkFile) {
        if (apkFile == null || !apkFile.exists()) {
            Logger.info("ApkInstaller", "apk file not found: " + apkFile);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is required because the context passed in may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".veldaro.fileprovider", apkFile);
            // The installer gets read access only to this content URI, since file URIs can't be
            // handed to other apps from Android 7 on.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.info("ApkInstaller", "start installer failed: " + e);
        }
    }
}
