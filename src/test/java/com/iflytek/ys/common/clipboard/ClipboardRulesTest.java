/*
 * Checks two filtering rules of the app's clipboard listener: a URI clip is passed on as its
 * string form, and plain text that is too short starts nothing. The looper warm-up lets deferred
 * start-up work register the listener before any clip is set. Each clip is followed by idling the
 * main looper so any activity it starts is recorded before the check.
 */
package com.iflytek.ys.common.clipboard;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.iflytek.readassistant.BackendRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClipboardRulesTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    @Test
    public void copiedLinkIsReadAsTextAndShortTextIsIgnored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper.getThread().isAlive()) {
                shadowOf(looper).idle();
            }
        }
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);

        // A copied link arrives as a URI clip, not plain text; it is read as its text.
        String link = backend.server.url() + "/a/1";
        clipboard.setPrimaryClip(ClipData.newRawUri("browser", Uri.parse(link)));
        ShadowLooper.idleMainLooper();
        // Taking this intent off the queue leaves it empty, so the null check below sees only what
        // the short clip starts.
        Intent dialog = shadowOf(app).getNextStartedActivity();
        assertEquals(link, dialog.getStringExtra("clipboard_info"));

        // Text under the length limit (10 by default) is not offered for reading.
        clipboard.setPrimaryClip(ClipData.newPlainText("chat", "好的"));
        ShadowLooper.idleMainLooper();
        // "好的" is two characters, under the limit, so no activity is queued and the call returns
        // null.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
