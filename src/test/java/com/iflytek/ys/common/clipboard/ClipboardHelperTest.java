/*
 * Checks that text copied on the system clipboard, once the app's start-up work has run, makes the
 * app start CopyReadDialogActivity carrying that text under the "clipboard_info" extra. The main
 * looper is advanced three seconds and every live looper drained before the clip is set, so the
 * clipboard listener exists by then. Idling the main looper after the clip lets the listener's
 * callback run and start the activity.
 */
package com.iflytek.ys.common.clipboard;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.detailpage.ui.copy.CopyReadDialogActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClipboardHelperTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    @Test
    public void textCopiedInAnotherAppOpensTheReadDialogWithIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The app's deferred start-up work, which begins listening to the clipboard, runs 2 s in.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // Loopers started by the start-up work are drained as well, but only those whose threads
        // are still running.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper.getThread().isAlive()) {
                shadowOf(looper).idle();
            }
        }
        String text = "今天的天气很好，适合出门散步和读书。";
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("other app", text));
        // Runs the clipboard change callback queued on the main thread, which is where the dialog
        // gets started.
        ShadowLooper.idleMainLooper();

        // getNextStartedActivity removes and returns the oldest started activity intent, so null
        // here would mean nothing was launched.
        Intent dialog = shadowOf(app).getNextStartedActivity();
        assertNotNull(dialog);
        assertEquals(CopyReadDialogActivity.class.getName(), dialog.getComponent().getClassName());
        assertEquals(text, dialog.getStringExtra("clipboard_info"));
    }
}
