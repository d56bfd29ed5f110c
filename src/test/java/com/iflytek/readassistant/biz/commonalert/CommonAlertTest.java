package com.iflytek.readassistant.biz.commonalert;

import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageManager;

import com.iflytek.readassistant.BackendRule;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommonAlertTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    private static final String ALERT = "新版朗读引擎已上线，快去试试吧";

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

    @Test
    public void homeShowsTheServerAlertOnceAndItsButtonClosesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        home.findViewById(R.id.btn_skip_userguide).performClick();
        PhoneLoginTest.waitFor(() -> alertDialog() != null);
        Dialog dialog = alertDialog();
        assertNotNull(dialog);
        AccountTabTest.click(AccountTabTest.find(dialog.getWindow().getDecorView(), "知道了"));
        assertFalse(dialog.isShowing());

        // The shown alert's id is kept: the next Home start does not show it again.
        ShadowDialog.reset();
        Robolectric.buildActivity(Home.class).setup();
        PhoneLoginTest.waitFor(() -> false);
        assertEquals(null, alertDialog());
    }
}
