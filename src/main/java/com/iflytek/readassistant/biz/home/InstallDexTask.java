/*
 * Installs MultiDex off the UI thread and times the install for launch metrics. It then stores the
 * installed version code in private shared preferences and asks its JumpActivity to start the
 * splash screen.
 */
package com.iflytek.readassistant.biz.home;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.iflytek.ys.core.util.log.LaunchTimeRecorder;

final class InstallDexTask implements Runnable {
    final JumpActivity activity;

    InstallDexTask(JumpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The begin/end pair brackets only the MultiDex install.
        LaunchTimeRecorder.begin("dexInstallFirstTime");
        MultiDex.install(activity.getApplicationContext());
        LaunchTimeRecorder.end();

        Context context = activity;
        // -1 marks a failed lookup. The catch leaves it unchanged, so nothing is stored below.
        int currentCode = -1;
        try {
            currentCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("MultiDexHelper", "", e);
        }

        // commit writes synchronously, which is acceptable here because this runs on the worker
        // thread, not the UI thread.
        if (currentCode != -1) {
            context.getSharedPreferences("KEY_MULTI_DEX_SHARED_PREF", Context.MODE_PRIVATE).edit()
                    .putInt("KEY_MULTI_DEX_INSTALL_VERSION_CODE", currentCode).commit();
        }

        // Called from the worker thread. startSplash checks isFinishing before it launches
        // anything.
        activity.startSplash();
    }
}
