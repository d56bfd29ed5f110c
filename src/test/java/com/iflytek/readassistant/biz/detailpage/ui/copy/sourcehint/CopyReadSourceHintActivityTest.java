/*
 * These tests cover the hint activity that shows a guide site passed in its intent. Tapping the
 * backdrop only closes it, while tapping its panel records the click and opens BrowserActivity
 * with the site's url. Without a site the hint closes during setup. `open` builds the hint after
 * touching the hint manager's singleton, and `site` fills in a name and url.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy.sourcehint;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.data.model.GuideSite;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserActivity;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.search.ui.SearchActivityTest;
import com.iflytek.readassistant.voicereader.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CopyReadSourceHintActivityTest {

    @ClassRule
    public static BackendRule backend = new BackendRule();

    @Test
    public void backdropOnlyClosesTheHintAndItsPanelOpensTheSite() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the app is running (Home is up) when the hint shows
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        // Home is fully set up first, with all requested permissions granted, so the hint is shown
        // while the app is running.
        Home home = Robolectric.buildActivity(Home.class, new Intent(app, Home.class)).setup().get();
        SearchActivityTest.idle();
        // Both started-activity queues are drained. Later checks on the application's queue then
        // see only what the hint starts.
        while (shadowOf(app).getNextStartedActivity() != null || shadowOf(home).getNextStartedActivity() != null) {
            continue;
        }
        CopyReadSourceHintActivity hint = open(site("晨读网", "https://read.example/"));
        // The backdrop tap must finish the hint without starting an activity and without marking
        // the hint as clicked.
        hint.findViewById(R.id.copy_read_source_hint_root).performClick();
        assertTrue(hint.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(CopyReadSourceHintManager.isHintClicked());

        hint = open(site("晨读网", "https://read.example/"));
        // The name text wraps the site name in a fixed phrase, so the exact string is compared.
        assertEquals("发现能直接朗读的“晨读网”",
                ((TextView) hint.findViewById(R.id.copy_read_source_hint_name_textview)).getText().toString());
        hint.findViewById(R.id.copy_read_source_hint_part).performClick();
        // Idling lets work the panel tap posted run before finishing, the click flag and the
        // started intent are checked.
        ShadowLooper.idleMainLooper();
        assertTrue(hint.isFinishing());
        assertTrue(CopyReadSourceHintManager.isHintClicked());
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
        // The site url must appear somewhere in the browser intent's extras. The extras string is
        // also the failure message.
        assertTrue(String.valueOf(page.getExtras()), page.getExtras().toString().contains("https://read.example/"));
    }

    @Test
    public void withoutASiteTheHintClosesAtOnce() {
        Application app = RuntimeEnvironment.getApplication();
        // The intent carries no guide site extra, so the activity finishes during setup.
        CopyReadSourceHintActivity empty = Robolectric.buildActivity(CopyReadSourceHintActivity.class,
                new Intent(app, CopyReadSourceHintActivity.class)).setup().get();
        assertTrue(empty.isFinishing());
    }

    private static CopyReadSourceHintActivity open(GuideSite site) {
        Application app = RuntimeEnvironment.getApplication();
        CopyReadSourceHintManager.getInstance(); // its static isHintClicked reads what the instance set up
        Intent intent = new Intent(app, CopyReadSourceHintActivity.class).putExtra("EXTRA_GUIDE_SITE_INFO", site);
        return Robolectric.buildActivity(CopyReadSourceHintActivity.class, intent).setup().get();
    }

    private static GuideSite site(String name, String url) {
        GuideSite site = new GuideSite();
        site.setName(name);
        site.setUrl(url);
        return site;
    }
}
