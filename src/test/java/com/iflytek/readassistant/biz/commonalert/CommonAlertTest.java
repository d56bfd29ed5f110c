/*
 * A test that Home, on its first start, shows both the server alert and the activity message, and
 * that their buttons close them. It then checks that after Home is destroyed and started again,
 * neither shows. alertDialog matches a shown dialog by its text, and messageDialog matches it by
 * its class. ShadowDialog.reset between the two starts clears the record of shown dialogs, so the
 * second checks see only dialogs of the second Home.
 */
package com.iflytek.readassistant.biz.commonalert;

import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageManager;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.activity.NewYearGuideDialog;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.session.ui.PhoneLoginTest;
import com.iflytek.readassistant.biz.settings.AccountTabTest;
import com.iflytek.readassistant.voicereader.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommonAlertTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    private static final String ALERT = "新版朗读引擎已上线，快去试试吧";

    /**
     * Collects all texts under each shown dialog's decor view and returns the first dialog with a
     * text exactly equal to ALERT, or null.
     */
    private static Dialog alertDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            List<String> texts = new ArrayList<>();
            AccountTabTest.collect(dialog.getWindow().getDecorView(), texts);
            if (texts.contains(ALERT)) {
                return dialog;
            }
        }
        return null;
    }

    /** The dialog of the server's activity message (command 1102), which Home shows once its image is loaded. */
    private static Dialog messageDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof NewYearGuideDialog) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void homeShowsTheServerAlertAndActivityMessageOnceAndTheirButtonsCloseThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants every permission the manifest requests, read from the package info.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        ActivityController<Home> first = Robolectric.buildActivity(Home.class).setup();
        // Skipping the user guide lets Home go on to show its dialogs.
        first.get().findViewById(R.id.btn_skip_userguide).performClick();
        // Both dialogs must be shown before either is checked.
        PhoneLoginTest.waitFor(() -> alertDialog() != null && messageDialog() != null);
        Dialog dialog = alertDialog();
        assertNotNull(dialog);
        AccountTabTest.click(AccountTabTest.find(dialog.getWindow().getDecorView(), "知道了"));
        assertFalse(dialog.isShowing());
        Dialog message = messageDialog();
        assertNotNull(message);
        message.findViewById(R.id.new_year_guide_close_btn).performClick();
        assertFalse(message.isShowing());

        // The shown alert's id is kept, and the activity message's type is marked shown: the next
        // Home start shows neither again.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);   // the first Home's version check, due 1.5 s after the splash
        first.destroy();
        // Without the reset, the dialogs of the first Home would still be listed and the null
        // checks would fail.
        ShadowDialog.reset();
        Robolectric.buildActivity(Home.class).setup();
        // The condition never holds, so this lets the second Home run for the helper's full wait
        // before the checks.
        PhoneLoginTest.waitFor(() -> false);
        assertEquals(null, alertDialog());
        assertEquals(null, messageDialog());
    }
}
