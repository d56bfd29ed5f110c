package com.iflytek.readassistant.biz.explore;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.iflytek.readassistant.biz.home.JumpActivity;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.splash.ui.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Drives the app for the explore-part tests: grants, the launcher path to Home, and waiting for replies. */
public final class Drive {
    private Drive() {
    }

    /** The user allows what the manifest asks for. */
    public static Application grant() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        return app;
    }

    /** Launcher -> splash -> Home, as the system starts the app. */
    public static Home home() throws Exception {
        return homeController().get();
    }

    /** As {@link #home()}, with the controller that drives Home's lifecycle. */
    public static ActivityController<Home> homeController() throws Exception {
        Application app = grant();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity jump = Robolectric.buildActivity(JumpActivity.class, launch).setup().get();
        Activity splash = Robolectric.buildActivity(SplashActivity.class, next(jump)).setup().get();
        return Robolectric.buildActivity(Home.class, next(splash)).setup();
    }

    /** The next activity the given one starts (JumpActivity starts it from a worker thread on a first run). */
    public static Intent next(Activity activity) {
        Intent intent = null;
        long deadline = System.currentTimeMillis() + 60000;
        for (int i = 0; intent == null && (i < 10 || System.currentTimeMillis() < deadline); i++) {
            ShadowLooper.idleMainLooper(i < 10 ? 1000 : 10, TimeUnit.MILLISECONDS);
            intent = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(intent);
        return intent;
    }

    /** Lets the main looper run until the condition holds (backend replies come on other threads). */
    public static void until(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            if (condition.call()) {
                return;
            }
            Thread.yield();
        }
        assertTrue("condition not reached", condition.call());
    }
}
