/*
 * Drives the home screen's account tab under Robolectric: it grants every requested permission,
 * opens Home, switches to the tab labelled 账号, then clicks each listed item and checks which
 * activity class the click started. The main looper is idled after each click so that work posted
 * by the click runs before the next lookup or check. The static helpers collect, find and click
 * are shared with the other test classes. find returns the first shown TextView whose text equals
 * a label, searching depth-first. click walks up from a view to the nearest ancestor that handles
 * clicks, or to an AdapterView row.
 */
package com.iflytek.readassistant.biz.settings;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.voicereader.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTabTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    @Test
    public void accountTabItemsOpenTheirScreens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants every permission the package declares, read back from its own package info, so
        // permission checks made while Home is set up succeed.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        Home home = Robolectric.buildActivity(Home.class, new Intent(app, Home.class)).setup().get();
        // Advances the main looper by two seconds, so delayed work posted during setup runs before
        // the tab indicator is searched.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        click(find(home.findViewById(R.id.magic_indicator), "账号"));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        View root = home.getWindow().getDecorView();
        List<String> titles = new ArrayList<>();
        // The collected texts are only printed and nothing asserts on them.
        collect(root, titles);
        System.out.println("account tab: " + titles);
        // Each pair holds the label shown on the tab and the fully qualified class name that
        // clicking that label must start.
        String[][] items = {
                {"设置", OtherSetActivity.class.getName()},
                {"常见帮助", com.iflytek.readassistant.biz.settings.help.HelpSettingActivity.class.getName()},
                {"复制朗读", com.iflytek.readassistant.biz.detailpage.ui.copy.CopyReadSettingActivity.class.getName()},
                {"登录/注册", com.iflytek.readassistant.biz.session.ui.PhoneLoginActivity.class.getName()},
        };
        for (String[] item : items) {
            click(find(root, item[0]));
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // getNextStartedActivity removes the intent it returns, so each pass sees only what
            // its own click started. A null result fails with the label as the message.
            Intent next = shadowOf(home).getNextStartedActivity();
            assertNotNull(item[0], next);
            assertEquals(item[1], next.getComponent().getClassName());
        }
    }

    /**
     * Pre-order and depth-first: a view's own text is added before its children's. Empty texts are
     * skipped, and visibility is not checked, so hidden views are collected too.
     */
    public static void collect(View v, List<String> out) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    public static View find(View v, String text) {
        // isShown needs the view and all of its ancestors to be visible, so a hidden view with the
        // same label is passed over. null comes back when nothing matches, and click turns that
        // into an assertion failure.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Clicks the view or the nearest parent that takes clicks, as a tap does. */
    public static void click(View v) {
        assertNotNull(v);
        // An AdapterView row usually has no listener of its own, so the item click is sent through
        // performItemClick with the row's position and id. If no ancestor has a listener, the loop
        // stops at the root view and that view is clicked with no further check.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            if (v.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            v = (View) v.getParent();
        }
        v.performClick();
    }
}
