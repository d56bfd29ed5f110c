/*
 * Checks the push history page against the backend that BackendRule starts for the class. The test
 * waits until the anonymous uid is set, opens the page, and waits for the list to show. It expects
 * the list to contain the article title "女排联赛新赛季揭幕", and tapping that row must start Home. It then
 * clicks the push switch once and checks that both the view and the stored FLYSETTING flag turn
 * off.
 */
package com.iflytek.readassistant.biz.push.ui;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.settings.AccountTabTest;
import com.iflytek.readassistant.dependency.uid.UidManager;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.settings.SettingsStore;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.iflytek.readassistant.biz.session.ui.PhoneLoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushHistoryTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    @Test
    public void pushHistoryListsThePushedArticlesAndSwitchesPushOff() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants every permission the manifest requests, so the app's permission checks pass
        // inside Robolectric.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        // The app's anonymous login at start gives the uid the request carries.
        waitFor(() -> !android.text.TextUtils.isEmpty(UidManager.getInstance().getUid()));
        PushHistoryActivity activity = Robolectric.buildActivity(PushHistoryActivity.class,
                new Intent(app, PushHistoryActivity.class)).setup().get();
        View list = activity.findViewById(R.id.content_list_view);
        // The list turns visible only after the backend's answer has been shown, so collecting
        // texts any earlier would find no rows.
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        List<String> texts = new ArrayList<>();
        AccountTabTest.collect(list, texts);
        assertTrue(texts.contains("女排联赛新赛季揭幕"));
        // A tap runs the message's action: the article opens (through Home, which is not open here).
        AccountTabTest.click(AccountTabTest.find(list, "女排联赛新赛季揭幕"));
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below still
        // reads the same intent.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(com.iflytek.readassistant.biz.home.main.Home.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        View switchButton = activity.findViewById(R.id.push_history_switch_btn);
        // The switch has to start selected for the single click below to show a change from on to
        // off.
        assertTrue(switchButton.isSelected());
        switchButton.performClick();
        assertFalse(switchButton.isSelected());
        // The default passed here is true, so reading false proves that the click wrote false to
        // the store. A missing key would read true.
        assertFalse(SettingsStore.getStore("FLYSETTING").getBoolean("SETTING_NEWS_PUSH", true));
    }
}
