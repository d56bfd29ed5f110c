/*
 * Starts the guide screen and finds its WebView by walking the window's views, then checks the
 * page it loaded. It then calls the object that the page's script reaches as HelpUtils and expects
 * the help settings screen to be the next activity started.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui;

import android.content.Intent;
import android.webkit.WebView;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.settings.help.HelpUtilsJsInterface;
import com.iflytek.readassistant.biz.settings.help.HelpSettingActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserGuideActivityTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    @Test
    public void guidePageLoadsTheGuideAndItsHelpLinkOpensHelp() {
        UserGuideActivity activity = Robolectric.buildActivity(UserGuideActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserGuideActivity.class)).setup().get();
        WebView webView = find(activity.getWindow().getDecorView());
        assertEquals("http://static.reader-app.example/guide/index.html",
                shadowOf(webView).getLastLoadedUrl());

        ((HelpUtilsJsInterface) shadowOf(webView).getJavascriptInterface("HelpUtils")).startHelp();
        // After the direct call on the object registered as HelpUtils, the guide activity's queue
        // of started intents must hold the help screen next. The cast requires that object to be a
        // HelpUtilsJsInterface.
        assertEquals(HelpSettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Depth-first search that returns the first WebView, or null when the tree has none.
     */
    private static WebView find(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
