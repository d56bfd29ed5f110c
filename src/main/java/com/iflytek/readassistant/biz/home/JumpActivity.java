package com.iflytek.readassistant.biz.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;

import com.iflytek.readassistant.biz.splash.ui.SplashActivity;
import com.iflytek.ys.common.multidex.MultiDexHelper;

/** <p>
 *     启动时先检查 dex 是否已 opt：已 opt 则直接启动 {@link SplashActivity}，
 *     否则在非 ui 线程中 opt dex，完成后再启动 {@link SplashActivity}。
 * </p>
 */
public final class JumpActivity extends Activity {
    private static final String TAG = "Ra_JumpActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(TAG, "onCreate()");

        // If dex is already optimized for the installed version, go straight to the splash screen.
        // Otherwise the install runs on a new thread, and that thread calls startSplash when it
        // finishes.
        if (MultiDexHelper.isInstallVersionCurrent(this)) {
            Log.d(TAG, "onCreate() dex opted, start home");
            startSplash();
        } else {
        	Log.d(TAG, "onCreate() dex not opted, opt it");
            new Thread(new InstallDexTask(this)).start();
        }
    }

    /**
     * Reached from the UI thread or from InstallDexTask's worker thread. Nothing starts once this
     * activity is already finishing.
     */
    final void startSplash() {
        if (!isFinishing()) {
            Log.d(TAG, "startSplash()");

            Intent intent = new Intent(this, SplashActivity.class);
            startActivity(intent);
            // 禁用页面切换动画
            overridePendingTransition(0, 0);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy()");
        try {
            // Destroying this activity ends the whole process, along with anything still running
            // in it.
            Process.killProcess(Process.myPid());
        } catch (Exception e) {
            Log.d(TAG, "onDestroy()", e);
        }
    }
}
