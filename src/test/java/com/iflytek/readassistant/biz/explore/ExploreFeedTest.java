/*
 * A single test opens Home, clicks the 发现 tab, and waits until an article from the server's seed
 * appears in a feed list of the view pager. `passFrames` moves time forward frame by frame instead
 * of idling the looper. `findInLists` searches list adapters for the title, and `find` walks
 * visible views for an exact text match.
 */
package com.iflytek.readassistant.biz.explore;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.TextView;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.voicereader.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExploreFeedTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    /** An article of the server's seed reaches the feed list of the 发现 tab. */
    @Test
    public void discoverTabShowsTheServersFeed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Every permission the manifest requests is granted before Home is built.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        Home home = Robolectric.buildActivity(Home.class, new Intent(app, Home.class)).setup().get();
        View root = home.getWindow().getDecorView();
        // `find` returns the label's text view, so the loop climbs to the nearest clickable
        // ancestor, the tab itself.
        View tab = find(root, "发现");
        assertNotNull(tab);
        while (!tab.isClickable()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();

        View article = null;
        // Each round passes 60 frames, about 960 ms of clock time, then searches the pager again.
        // The search continues for up to 60 s of real time.
        long deadline = System.currentTimeMillis() + 60000;
        while (article == null && System.currentTimeMillis() < deadline) {
            passFrames(60);
            article = findInLists(root.findViewById(R.id.view_pager), "新一代地铁线路今日开通试运营");
        }
        assertNotNull(article);
    }

    /**
     * Lets display frames of 16 ms pass on the main looper, running at most 100 due tasks a frame.
     * idleMainLooper can't be used here: the pull-to-refresh header's scroll re-posts itself with no
     * delay until its Scroller ends, and the Scroller's time only moves when the clock does.
     */
    private static void passFrames(int frames) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int f = 0; f < frames; f++) {
            // The clock is moved before tasks run, so a Scroller computing its position sees 16 ms
            // more each frame and can finish.
            ShadowSystemClock.advanceBy(16, TimeUnit.MILLISECONDS);
            // The cap of 100 tasks keeps a task that re-posts itself without delay from holding
            // one frame forever.
            for (int n = 0; n < 100 && !main.isIdle(); n++) {
                main.runOneTask();
            }
        }
    }

    /** The item view of a feed list under {@code view} whose texts hold {@code text}. */
    private static View findInLists(View view, String text) {
        // Lists are searched through their adapters rather than their children, because children
        // hold only the rows currently laid out.
        if (view instanceof AbsListView) {
            Adapter adapter = ((AbsListView) view).getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                // A null convert view makes the adapter build a new item view, so rows beyond the
                // screen are checked as well.
                View item = adapter.getView(i, null, (ViewGroup) view);
                if (find(item, text) != null) {
                    return item;
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findInLists(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        // Views that are invisible or gone are skipped together with everything under them.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Only a text view whose whole text equals the target matches; a text that merely contains
        // it does not.
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
