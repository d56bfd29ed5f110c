package com.iflytek.readassistant.biz.actionprotocol;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.actionprotocol.builder.ActionProtocolBuilder;
import com.iflytek.readassistant.biz.actionprotocol.protocol.ActionProtocol;
import com.iflytek.readassistant.biz.actionprotocol.ui.ProtocolHandleActivity;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserActivity;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.dependency.framework.activity.ActivityStack;
import com.iflytek.readassistant.route.content.ColumnInfo;
import com.iflytek.readassistant.voicereader.R;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.iflytek.readassistant.biz.session.ui.PhoneLoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProtocolHandleTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    private Application app;

    /**
     * Runs before every test and grants every permission the package declares it requests.
     */
    @Before
    public void freshProcess() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        // No screen of an earlier test is open.
        for (Activity top; (top = ActivityStack.getInstance().getTopActivity()) != null; ) {
            ActivityStack.getInstance().onActivityDestroyed(top);
        }
        // The handlers keep the application they were made with; each test has a new one.
        java.lang.reflect.Field instance = com.iflytek.readassistant.biz.actionprotocol.core.ActionDispatcher.class
                .getDeclaredField("instance");
        // The owner passed to set is null because the field is static; setAccessible lets the
        // reflective write through whatever access the field declares.
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Waits through PhoneLoginTest.waitFor until the application has recorded a started intent,
     * using peek so the wait leaves it queued, then removes and returns it, so the next call sees
     * only a later start.
     */
    private Intent nextStarted() {
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * setup() takes Home through create, start and resume; the two seconds of main-looper time
     * then let posted work run, such as the handling of a link that was waiting for Home.
     */
    private Home openHome(Intent intent) {
        Home home = Robolectric.buildActivity(Home.class, intent).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return home;
    }

    @Test
    public void linkOpenedBeforeHomeWaitsForHomeThenShowsTheArticle() {
        String scheme = app.getString(R.string.ra_uri_scheme);
        // The scheme is read from the app's resources rather than written out, and the
        // resolveActivity check confirms the manifest routes such a link to
        // ProtocolHandleActivity.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme + "://viewDetail?articleId=a1001&page=web"));
        assertEquals(ProtocolHandleActivity.class.getName(),
                app.getPackageManager().resolveActivity(view, 0).activityInfo.name);

        ProtocolHandleActivity handle = Robolectric.buildActivity(ProtocolHandleActivity.class, view).setup().get();
        // The handler activity finishes at once and, with Home not yet open, starts Home; the
        // article's start comes only after Home is up.
        assertTrue(handle.isFinishing());
        Intent toHome = nextStarted();
        assertEquals(Home.class.getName(), toHome.getComponent().getClassName());

        openHome(toHome);
        Intent detail = nextStarted();
        assertEquals(BrowserActivity.class.getName(), detail.getComponent().getClassName());
        // The article id travels inside the BrowserData extra, so a1001 from the link must survive
        // the wait for Home.
        assertEquals("a1001", ((BrowserData) detail.getSerializableExtra("EXTRA_BROWSER_DATA")).getId());
    }

    @Test
    public void jumpOpensEachLocation() {
        openHome(new Intent(app, Home.class));
        ColumnInfo column = new ColumnInfo();
        column.setColumnId("c1");
        column.setType("1");
        // Each row pairs a protocol string with the simple class name its start must end in, and
        // null accepts any started screen. The match is on "." plus the name, so "Home" matches
        // com.iflytek.readassistant.biz.home.main.Home but not a name such as XHome.
        String[][] jumps = {
                {ActionProtocolBuilder.buildColumnAction(column, "notification", null), "ColumnHistoryActivity"},
                {"readassistant://jump?location=column_rank", "RankArticleActivity"},
                {"readassistant://jump?location=home", "Home"},
                {"readassistant://jump?location=copy_read_setting", null},
        };
        // One start is consumed per row, so each row is checked against the start its own
        // handleProtocol call caused.
        for (String[] jump : jumps) {
            ActionProtocol.handleProtocol(jump[0]);
            Intent started = nextStarted();
            assertNotNull(jump[0], started);
            if (jump[1] != null) {
                assertTrue(jump[0], started.getComponent().getClassName().endsWith("." + jump[1]));
            }
        }
    }

    @Test
    public void browseOpensTheBrowserWithTheUrl() {
        openHome(new Intent(app, Home.class));
        assertTrue(ActionProtocol.handleProtocol(ActionProtocolBuilder.buildOpenUrlAction(null,
                backend.server.url() + "/a/a1001", null, "notification", null)));
        Intent browser = nextStarted();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals(backend.server.url() + "/a/a1001",
                ((BrowserData) browser.getSerializableExtra("EXTRA_BROWSER_DATA")).getUrl());
    }

    @Test
    public void broadcastPlaysTheArticle() {
        openHome(new Intent(app, Home.class));
        // Only the screen started is checked, not what playMode=1 does to playback.
        assertTrue(ActionProtocol.handleProtocol("readassistant://broadcast?articleId=a1001&playMode=1"));
        Intent started = nextStarted();
        assertEquals(com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity.BroadcastActivity.class.getName(),
                started.getComponent().getClassName());
    }

    @Test
    public void unknownSchemeActionOrMissingParameterIsRefused() {
        openHome(new Intent(app, Home.class));
        // Each string differs from an accepted one in one way: http instead of the app's scheme,
        // an action named lottery, viewDetail without articleId, and a jump to column_history.
        assertFalse(ActionProtocol.handleProtocol("http://viewDetail?articleId=a1001"));
        assertFalse(ActionProtocol.handleProtocol("readassistant://lottery?x=1"));
        assertFalse(ActionProtocol.handleProtocol("readassistant://viewDetail"));
        assertFalse(ActionProtocol.handleProtocol("readassistant://jump?location=column_history"));
        // Checked once after all four calls, so none of the refused strings may have queued any
        // start.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
