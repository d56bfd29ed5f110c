/*
 * Opens the settings page that hosts the night-mode switch and clicks it twice. The first click
 * must repaint the window background and the page's root layout to two fixed night colours, and
 * the second must bring back the day colours read from resources. idleAll lets start-up and
 * skin-change work posted to loopers finish before each check. find walks the view tree to locate
 * the switch's item view.
 */
package com.iflytek.ys.common.skin;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.settings.NightModeSettingView;
import com.iflytek.readassistant.biz.settings.OtherSetActivity;
import com.iflytek.readassistant.voicereader.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NightModeSkinTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    /**
     * Advances the main clock by the given seconds and drains every live looper, then idles the
     * main looper again so work they posted back to it also runs.
     */
    private static void idleAll(long seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper.getThread().isAlive()) {
                shadowOf(looper).idle();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first, pre-order, children in index order; returns the first match, or null when the
     * tree has none.
     */
    private static NightModeSettingView find(View view) {
        if (view instanceof NightModeSettingView) {
            return (NightModeSettingView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NightModeSettingView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Requires a ColorDrawable background; any other drawable throws ClassCastException.
     */
    private static int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void nightModeSwitchRepaintsTheOpenPageAndBack() {
        // Three seconds of main-looper time let deferred start-up work run before the page opens.
        idleAll(3);
        OtherSetActivity activity = Robolectric.buildActivity(OtherSetActivity.class).setup().get();
        idleAll(0);
        View window = activity.getWindow().getDecorView();
        // The page's own layout, registered for its skin background colour.
        View page = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        int day = activity.getResources().getColor(R.color.ra_color_activity_bg);
        int dayPage = activity.getResources().getColor(R.color.ra_color_gray_background);
        assertEquals(day, background(window));
        assertEquals(dayPage, background(page));
        // Searched from the decor view, so the item is found wherever the page nests it.
        NightModeSettingView item = find(activity.getWindow().getDecorView());
        assertNotNull(item);

        item.findViewById(R.id.ra_setting_item_switch_btn).performClick();
        idleAll(0);
        // Night colours are checked as exact ARGB values, not through resources.
        assertEquals(0xFF1E1F22, background(window));
        assertEquals(0xFF18191B, background(page));

        // A second click on the same switch returns both views to the day colours.
        item.findViewById(R.id.ra_setting_item_switch_btn).performClick();
        idleAll(0);
        assertEquals(day, background(window));
        assertEquals(dayPage, background(page));
    }
}
