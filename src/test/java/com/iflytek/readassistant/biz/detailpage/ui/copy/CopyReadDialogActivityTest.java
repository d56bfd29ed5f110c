/*
 * These tests drive the clipboard dialog activity through the intent built by `clipboard`. Copied
 * text must be previewed and read aloud, blank text must show an error, and the settings button
 * must lead to the copy-read settings page. `idle` gives posted work on the main looper five
 * one-second rounds.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.voicereader.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CopyReadDialogActivityTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    /** The intent ClipboardHandler sends when text was copied while the app is in the background. */
    private static Intent clipboard(String text) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, CopyReadDialogActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction("action_clipboard");
        intent.putExtra("clipboard_info", text);
        return intent;
    }

    @Test
    public void copiedTextIsPreviewedAndReadAloud() {
        String text = "今天天气很好。我们去公园散步，看见很多人在放风筝。";
        CopyReadDialogActivity dialog = Robolectric.buildActivity(CopyReadDialogActivity.class, clipboard(text))
                .setup().get();
        TextView preview = dialog.findViewById(R.id.copy_read_dialog_play_content);
        // The preview must show the copied text exactly as given, both sentences included.
        assertEquals(text, preview.getText().toString());

        dialog.findViewById(R.id.copy_read_dialog_play_btn).performClick();
        idle();
        // The checked phrase sits in the second sentence, so the assertion fails if only the first
        // sentence reached the player.
        assertTrue(DocumentManager.getInstance().getCurrentReadable().getDisplayText().contains("放风筝"));
    }

    @Test
    public void emptyCopyShowsAnErrorInsteadOfTheReadPanel() {
        // A string of three spaces is treated as empty copied text and shows the error part.
        CopyReadDialogActivity dialog = Robolectric.buildActivity(CopyReadDialogActivity.class, clipboard("   "))
                .setup().get();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.copy_read_dialog_error_part).getVisibility());
        assertEquals("复制的内容为空",
                ((TextView) dialog.findViewById(R.id.copy_read_dialog_error_textview)).getText().toString());
    }

    @Test
    public void settingButtonOpensCopyReadSettingsWhoseSwitchesAreKept() {
        CopyReadDialogActivity dialog = Robolectric.buildActivity(CopyReadDialogActivity.class, clipboard("一段文字"))
                .setup().get();
        dialog.findViewById(R.id.copy_read_dialog_set_btn).performClick();
        idle();
        // The settings button closes the dialog as well as starting something.
        assertTrue(dialog.isFinishing());
        Application app = RuntimeEnvironment.getApplication();
        Intent toSettings = null;
        // Every recorded start is drained, and the last intent with the copy-read action is kept.
        // If none has that action, toSettings stays null.
        for (Intent next = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity(); next != null;
             next = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity()) {
            if ("com.iflytek.readassistant.voicereader.ENTER_COPYREAD".equals(next.getAction())) {
                toSettings = next;
            }
        }
        // The manifest gives that action to Home, which opens the settings page.
        boolean resolves = false;
        // The query goes to the package manager, so the match comes from the manifest's intent
        // filters. OR-ing makes any matching entry for Home enough.
        for (android.content.pm.ResolveInfo info : app.getPackageManager().queryIntentActivities(toSettings, 0)) {
            resolves |= com.iflytek.readassistant.biz.home.main.Home.class.getName().equals(info.activityInfo.name);
        }
        assertTrue(resolves);

        CopyReadSettingActivity settings = Robolectric.buildActivity(CopyReadSettingActivity.class, toSettings)
                .setup().get();
        // The switch test reads the stored value first, so it passes whatever earlier tests left
        // behind. The setting and the view's selected state must both flip.
        boolean before = CopyReadSettings.isReadCopyText();
        View textSwitch = settings.findViewById(R.id.btn_switch_read_copy_text);
        textSwitch.performClick();
        assertEquals(!before, CopyReadSettings.isReadCopyText());
        assertEquals(!before, textSwitch.isSelected());
    }

    /**
     * Five rounds of one second each let delayed posts up to about five seconds run.
     */
    private static void idle() {
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }
}
