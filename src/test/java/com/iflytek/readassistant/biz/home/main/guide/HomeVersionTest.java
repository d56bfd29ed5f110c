/*
 * Robolectric test of the update offer. Home, once the user guide is skipped, shows a dialog
 * naming version 1.1. Its positive button starts a view intent for the apk download.
 */
package com.iflytek.readassistant.biz.home.main.guide;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.session.ui.PhoneLoginTest;
import com.iflytek.readassistant.voicereader.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeVersionTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    @Test
    public void homeOffersTheNewerVersionAndOpensItsDownload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants every permission the manifest requests so Home's start checks pass.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        home.findViewById(R.id.btn_skip_userguide).performClick();
        // The dialog appears only after the version check answers, so the test polls for the
        // latest alert dialog.
        PhoneLoginTest.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 1.1", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so work posted by the button click runs before the started intent is read.
        ShadowLooper.idleMainLooper();
        Intent download = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The data string is the failure message, so a wrong link is printed when the check fails.
        assertTrue(download.getDataString(), download.getDataString().endsWith("/apk/readassistant-1.1.apk"));
    }
}
