/*
 * Opens the background-music dialog through the module registry on a newly built Home. It checks
 * that the dialog lists the track 清晨钢琴 once the server list arrives, and that its close button
 * dismisses it.
 */
package com.iflytek.readassistant.biz.bgmusic;

import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageManager;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.session.ui.PhoneLoginTest;
import com.iflytek.readassistant.biz.settings.AccountTabTest;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.bgmusic.BgMusicService;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BgMusicDialogTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    /**
     * Collects the texts of the dialog's whole window anew on each call, so repeated calls see
     * rows added after the server list arrives.
     */
    private static List<String> texts(Dialog dialog) {
        List<String> texts = new ArrayList<>();
        AccountTabTest.collect(dialog.getWindow().getDecorView(), texts);
        return texts;
    }

    @Test
    public void dialogListsTheServerMusicAndClosesOnItsButton() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        ModuleFactory.getModule(BgMusicService.class).showBgMusicDialog(home);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Waits for the server's track to appear; the next assertion prints all collected texts as
        // its message if it has not.
        PhoneLoginTest.waitFor(() -> texts(dialog).contains("清晨钢琴"));
        assertTrue(texts(dialog).toString(), texts(dialog).contains("清晨钢琴"));
        // The close button is found by its label 关闭 anywhere in the window and clicked, after
        // which the dialog must no longer be showing.
        AccountTabTest.click(AccountTabTest.find(dialog.getWindow().getDecorView(), "关闭"));
        assertFalse(dialog.isShowing());
    }
}
