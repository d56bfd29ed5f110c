/*
 * Robolectric test of app start. The launcher intent opens JumpActivity, which starts
 * SplashActivity, which starts Home, and each hop's intent is checked by class name. Every
 * activity is built from the intent the one before it sent, so extras pass along the chain. Home
 * is expected to show four pages.
 */
package com.iflytek.readassistant.biz.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.explore.Drive;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.splash.ui.SplashActivity;
import com.iflytek.readassistant.voicereader.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    @Test
    public void launcherGoesThroughSplashToHomeWithFourTabs() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Grants every permission the manifest requests so the start screens can go on.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        // The launcher intent comes from the manifest's launcher entry, so this checks the
        // declared entry point.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(JumpActivity.class.getName(), launch.getComponent().getClassName());

        Activity jump = Robolectric.buildActivity(JumpActivity.class, launch).setup().get();
        // Drive.next gives the intent the jump screen started, which is used to build the next
        // screen.
        Intent toSplash = Drive.next(jump);
        assertEquals(SplashActivity.class.getName(), toSplash.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, toSplash).setup().get();
        Intent toHome = Drive.next(splash);
        assertEquals(Home.class.getName(), toHome.getComponent().getClassName());

        // Building Home from the splash's intent keeps any extras the splash added.
        Home home = Robolectric.buildActivity(Home.class, toHome).setup().get();
        ViewPager pager = home.findViewById(R.id.home_view_pager);
        // Four pages in Home's pager means all its tabs were made.
        assertEquals(4, pager.getAdapter().getCount());
    }
}
