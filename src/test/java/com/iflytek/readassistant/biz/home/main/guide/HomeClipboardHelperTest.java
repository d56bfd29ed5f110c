/*
 * Robolectric test of Home's clipboard offer. Text copied while Home is in the background, or
 * before Home starts again, leads to an intent with action action_clipboard. The copy dialog
 * opened from that intent shows the text. The helpers share one queue of started activities, which
 * nextOffer drains.
 */
package com.iflytek.readassistant.biz.home.main.guide;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.detailpage.ui.copy.CopyReadDialogActivity;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.voicereader.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Its own class: the app's state singletons count the activities other tests leave started. */
@RunWith(RobolectricTestRunner.class)
public class HomeClipboardHelperTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    @Test
    public void linkCopiedWhileAwayIsOfferedWhenHomeComesBackOrStartsAgain() {
        // setup takes Home through create, start and resume, so it is in the foreground before the
        // first background copy.
        ActivityController<Home> home = Robolectric.buildActivity(Home.class).setup();
        // The first copy seen is only recorded; a new one after it is offered.
        assertNull(copyWhileAway(home, "先前复制的一段文字，只被记下。"));
        String link = "https://news.example/a/1";
        Intent offer = copyWhileAway(home, link);
        assertNotNull(offer);
        // The dialog is built from the offer intent and shows the copied link in its content view.
        CopyReadDialogActivity dialog = Robolectric.buildActivity(CopyReadDialogActivity.class, offer).setup().get();
        assertEquals(link, ((TextView) dialog.findViewById(R.id.copy_read_dialog_copy_content)).getText().toString());

        // Closed and started again: the splash's end on Home checks the clipboard.
        home.pause().stop().destroy();
        String second = "https://news.example/a/2";
        ((ClipboardManager) home.get().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText(null, second));
        ActivityController<Home> again = Robolectric.buildActivity(Home.class).setup();
        // The offered text travels in the clipboard_info extra.
        assertEquals(second, nextOffer(again).getStringExtra("clipboard_info"));
    }

    /**
     * Sends Home to the background, sets the clipboard, brings Home back, and returns the
     * clipboard offer if one was made.
     */
    private static Intent copyWhileAway(ActivityController<Home> home, String text) {
        home.pause().stop();
        ((ClipboardManager) home.get().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText(null, text));
        home.restart().resume();
        return nextOffer(home);
    }

    /**
     * Idles so posted work runs, then reads started intents until one has action action_clipboard.
     * Intents read on the way are removed from the queue, and null means none was an offer.
     */
    private static Intent nextOffer(ActivityController<Home> home) {
        ShadowLooper.idleMainLooper();
        for (Intent next; (next = shadowOf(home.get()).getNextStartedActivity()) != null; ) {
            if ("action_clipboard".equals(next.getAction())) {
                return next;
            }
        }
        return null;
    }
}
