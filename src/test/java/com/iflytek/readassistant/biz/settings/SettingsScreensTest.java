/*
 * Exercises the settings screens one activity at a time against the BackendRule server. The
 * screens covered are the OtherSetActivity toggles and links, the headset switch, the about page
 * and its agreement dialogs, feedback submission and the help page. Before each test, grant fills
 * app and grants every permission the package requests. Each test builds its activity with
 * setup(), so the activity is created, started and resumed. Views are then clicked by id, or by
 * visible label through AccountTabTest's find and click. Toggled settings are read back through
 * the NightModeManager and LockScreenHelper singletons rather than from the views.
 */
package com.iflytek.readassistant.biz.settings;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.broadcast.model.lockscreen.LockScreenHelper;
import com.iflytek.readassistant.biz.settings.help.HelpSettingActivity;
import com.iflytek.readassistant.dependency.nightmode.NightModeManager;
import com.iflytek.readassistant.voicereader.R;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static com.iflytek.readassistant.biz.settings.AccountTabTest.click;
import static com.iflytek.readassistant.biz.settings.AccountTabTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    private Application app;

    @Before
    public void grant() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    @Test
    public void otherSetItemsSwitchSettingsAndOpenScreens() {
        OtherSetActivity activity = Robolectric.buildActivity(OtherSetActivity.class,
                new Intent(app, OtherSetActivity.class)).setup().get();
        View root = activity.getWindow().getDecorView();

        // The current value is captured first, so the check holds whatever state an earlier test
        // left behind: the click only has to flip it.
        boolean night = NightModeManager.getInstance(activity).isNightMode();
        click(find(root, "夜间模式"));
        assertNotEquals(night, NightModeManager.getInstance(activity).isNightMode());

        // Same pattern as night mode: the lock-screen flag read before the click must differ from
        // the one read after it.
        boolean lock = LockScreenHelper.getLockScreenState();
        click(find(root, "使用锁屏"));
        assertNotEquals(lock, LockScreenHelper.getLockScreenState());

        click(find(root, "定时关闭"));
        // getLatestDialog returns the most recently shown dialog. It is dismissed so it is no
        // longer showing while the remaining items are clicked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        dialog.dismiss();

        // A null class name means the test only checks that some activity was started, not which
        // one.
        String[][] opens = {
                {"耳机控制", HeadsetSettingActivity.class.getName()},
                {"关于", AboutActivity.class.getName()},
                {"离线模式", null},
        };
        for (String[] item : opens) {
            click(find(root, item[0]));
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // As in AccountTabTest, each call consumes one started intent, so every label is
            // checked against its own click.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertNotNull(item[0], next);
            if (item[1] != null) {
                assertEquals(item[1], next.getComponent().getClassName());
            }
        }
    }

    @Test
    public void headsetSwitchFlipsTheStoredState() {
        HeadsetSettingActivity activity = Robolectric.buildActivity(HeadsetSettingActivity.class,
                new Intent(app, HeadsetSettingActivity.class)).setup().get();
        // The tip text is the only state checked. The first click must change it and the second
        // must restore it, which shows the button toggles rather than sets a fixed value.
        TextView status = activity.findViewById(R.id.ra_setting_item_tip);
        String before = status.getText().toString();
        activity.findViewById(R.id.ra_setting_item_switch_btn).performClick();
        assertNotEquals(before, status.getText().toString());
        activity.findViewById(R.id.ra_setting_item_switch_btn).performClick();
        assertEquals(before, status.getText().toString());
    }

    @Test
    public void aboutShowsVersionAndOpensAgreement() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class,
                new Intent(app, AboutActivity.class)).setup().get();
        assertTrue(((TextView) activity.findViewById(R.id.ra_about_version)).getText().toString().startsWith("版本"));
        activity.findViewById(R.id.about_agreement_service_item).performClick();
        // If the item shows no dialog, getLatestDialog returns null and the chained call fails the
        // test.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The agreement page's shade is off by day and over the page at night. */
    @Test
    public void agreementShadeFollowsNightMode() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class,
                new Intent(app, AboutActivity.class)).setup().get();
        NightModeManager nightMode = NightModeManager.getInstance(app);
        // Two passes: the first checks the shade under the current mode, then the mode is toggled,
        // and the looper is idled so mode-change work runs. The second pass opens a fresh dialog
        // under the other mode. Both day and night get covered whatever the starting mode, and the
        // two toggles leave the mode as it was.
        for (int i = 0; i < 2; i++) {
            activity.findViewById(R.id.about_agreement_privacy_item).performClick();
            assertEquals(nightMode.isNightMode() ? View.VISIBLE : View.GONE,
                    ShadowDialog.getLatestDialog().findViewById(R.id.view_night_shadow).getVisibility());
            nightMode.toggleNightMode();
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void feedbackIsSentToTheBackendAndEmptyIsRefused() {
        ProductSuggestActivity activity = Robolectric.buildActivity(ProductSuggestActivity.class,
                new Intent(app, ProductSuggestActivity.class)).setup().get();
        EditText content = activity.findViewById(R.id.news_suggest_edittext_suggestion);
        View commit = activity.findViewById(R.id.news_suggest_btn_commit);

        // With the content box empty, commit must refuse and show this toast.
        commit.performClick();
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());

        content.setText("朗读速度希望再快一点");
        ((EditText) activity.findViewById(R.id.news_suggest_edittext_contacts)).setText("13800000000");
        // With text in both boxes, the backend is called. The only success signal checked is the
        // content box being cleared, which waitFor polls for.
        commit.performClick();
        com.iflytek.readassistant.biz.session.ui.PhoneLoginTest.waitFor(() -> content.length() == 0);
        assertEquals("", content.getText().toString());
    }

    @Test
    public void helpOpensItsPageAndGoesToFeedback() {
        HelpSettingActivity activity = Robolectric.buildActivity(HelpSettingActivity.class,
                new Intent(app, HelpSettingActivity.class)).setup().get();
        click(find(activity.getWindow().getDecorView(), "去反馈"));
        // No looper idle comes before this, so the click must start the feedback page
        // synchronously.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductSuggestActivity.class.getName(), next.getComponent().getClassName());
    }
}
