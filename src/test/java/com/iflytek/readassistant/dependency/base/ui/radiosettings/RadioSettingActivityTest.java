/*
 * Covers the generic radio-choice page as the copy-read settings page uses it: a click there
 * launches the page with its list, and picking an item stores a new text limit and updates the
 * opener's label. The second test hands the page an index that is past the end of its list and
 * checks that no radio group is laid out and the stored limit stays the same.
 */
package com.iflytek.readassistant.dependency.base.ui.radiosettings;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.iflytek.readassistant.biz.detailpage.ui.copy.CopyReadSettingActivity;
import com.iflytek.readassistant.biz.detailpage.ui.copy.CopyReadSettings;
import com.iflytek.readassistant.voicereader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RadioSettingActivityTest {

    /** The copy-read page opens the choice page; the item chosen there comes back and is stored. */
    @Test
    public void chosenItemReturnsToTheOpeningPage() {
        CopyReadSettingActivity settings = Robolectric.buildActivity(CopyReadSettingActivity.class).setup().get();
        settings.findViewById(R.id.layout_copy_read_text_limit_setting).performClick();
        // The settings activity's shadow records the start request, so the intent can be checked
        // and reused without a real launch.
        Intent open = shadowOf(settings).getNextStartedActivity();
        assertEquals(RadioSettingActivity.class.getName(), open.getComponent().getClassName());

        ActivityController<RadioSettingActivity> choice = Robolectric.buildActivity(RadioSettingActivity.class, open).setup();
        RadioGroup group = choice.get().findViewById(R.id.radio_group);
        // Child 4 is the fifth button; the label assertion guards against the list order changing
        // under this index.
        RadioButton fifty = (RadioButton) group.getChildAt(4);
        assertEquals("50字以上", fifty.getText().toString());
        fifty.performClick();
        // The stored value and the label are checked only after the choice page is torn down and
        // the main looper has run its queued work.
        choice.pause().stop().destroy();
        ShadowLooper.idleMainLooper();

        assertEquals(50, CopyReadSettings.getCopyTextLimit());
        // The opener shows the chosen label with a "字数" prefix.
        assertEquals("字数50字以上", ((TextView) settings.findViewById(R.id.txtview_text_limit_choice)).getText().toString());
    }

    /** An index outside the list rejects the page: no choices are shown and nothing is returned. */
    @Test
    public void indexOutsideTheListShowsNoChoices() {
        // The list holds one item, so its only valid index is 0 and an index of 1 is one past the
        // end.
        Intent open = new Intent().putExtra("EXTRA_TITLE", "字数限制")
                .putExtra("EXTRA_LIST", new java.util.ArrayList<>(java.util.Arrays.asList(
                        new RadioSettingItem(1, 10, "10字以上"))))
                .putExtra("EXTRA_INDEX", 1);
        ActivityController<RadioSettingActivity> choice = Robolectric.buildActivity(RadioSettingActivity.class, open).setup();
        assertNull(choice.get().findViewById(R.id.radio_group));
        // The stored limit is read before teardown, so the test can show that closing the rejected
        // page leaves it unchanged.
        int before = CopyReadSettings.getCopyTextLimit();
        choice.pause().stop().destroy();
        assertEquals(before, CopyReadSettings.getCopyTextLimit());
    }
}
