/*
 * Checks that switching off copy-read text on CopyReadSettingActivity outlives the activity. The
 * value must be written as false into the FLYSETTING shared-preferences XML on disk, and a new
 * activity must show the switch off and hide the text-limit row. The first activity goes through
 * pause, stop and destroy, and the main looper is idled before the file is read.
 */
package com.iflytek.ys.core.settings;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.detailpage.ui.copy.CopyReadSettingActivity;
import com.iflytek.readassistant.voicereader.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingsStoreTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    @Test
    public void switchedOffSettingIsWrittenToDiskAndShownAgainAfterRestart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<CopyReadSettingActivity> first = Robolectric.buildActivity(CopyReadSettingActivity.class).setup();
        View textSwitch = first.get().findViewById(R.id.btn_switch_read_copy_text);
        // The switch starts selected, so the click below turns it off.
        assertTrue(textSwitch.isSelected());

        textSwitch.performClick();
        assertFalse(textSwitch.isSelected());
        first.pause().stop().destroy();
        // Runs any work still queued on the main thread before the file is read.
        ShadowLooper.idleMainLooper();

        // What outlives the process: the settings file on disk.
        String file = new String(Files.readAllBytes(new File(app.getDataDir(), "shared_prefs/FLYSETTING.xml").toPath()),
                StandardCharsets.UTF_8);
        // Matches the raw XML entry, whose key carries the full package prefix; on failure the
        // message shows the whole file.
        assertTrue(file, file.contains("name=\"com.iflytek.readassistant.voicereader.KEY_READ_COPY_TEXT\" value=\"false\""));
        Activity again = Robolectric.buildActivity(CopyReadSettingActivity.class).setup().get();
        assertFalse(again.findViewById(R.id.btn_switch_read_copy_text).isSelected());
        // With text reading off, the text-limit row is hidden.
        assertEquals(View.GONE, again.findViewById(R.id.layout_copy_read_text_limit_setting).getVisibility());
    }
}
