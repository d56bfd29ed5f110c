/*
 * Checks that each channel in the explore tab's pager lists its own news, judged only by the text
 * its list rows show. The texts helper gathers every TextView's text depth-first, one per line.
 * The shown helper joins these lines for all rows of the current channel's list, and the row
 * helper returns the first row containing a given line. The test switches channel and waits with
 * Drive.until until an expected headline appears, then checks that a headline from elsewhere is
 * absent.
 */
package com.iflytek.readassistant.biz.news.channel;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.explore.Drive;
import com.iflytek.readassistant.biz.explore.ExploreTabTest;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.voicereader.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = com.iflytek.readassistant.biz.explore.ShadowFrameScroller.class)
public class NewsChannelFragmentTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    /**
     * The view's own text comes before its children's, and each text ends with a newline so
     * callers can match whole line endings.
     */
    static void texts(View v, StringBuilder out) {
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** What the current channel's list rows say. */
    static String shown(ViewPager channels) {
        // Before the channel's fragment exists this returns an empty string, so a polling caller
        // keeps waiting instead of throwing.
        if (ExploreTabTest.news(channels) == null) {
            return "";
        }
        ListView list = ExploreTabTest.news(channels).getListView();
        ListAdapter adapter = list.getAdapter();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing a null convertView makes the adapter build a fresh view for every position,
            // so rows outside the visible area are read too.
            texts(adapter.getView(i, null, list), out);
        }
        return out.toString();
    }

    /** The row of the current channel's list that shows the given text, or null. */
    public static View row(ViewPager channels, String text) {
        // Both the missing fragment and the missing list lead to a null list, and the loop
        // condition then skips the search.
        ListView list = ExploreTabTest.news(channels) == null ? null : ExploreTabTest.news(channels).getListView();
        for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            StringBuilder out = new StringBuilder();
            texts(row, out);
            // Appending the newline means the given text must end some TextView's text, so a
            // longer title that merely begins with it does not match.
            if (out.toString().contains(text + "\n")) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void aChannelShowsItsOwnNews() throws Exception {
        Home home = Drive.home();
        final ViewPager channels = ExploreTabTest.explore(home).getView().findViewById(R.id.view_pager);
        // 科技 (after 关注 and 推荐) lists the backend's 科技 news only
        channels.setCurrentItem(2, false);
        // The list fills after the switch, so the test polls until the expected headline is among
        // the rows.
        Drive.until(() -> shown(channels).contains("新一代地铁线路今日开通试运营"));
        // This runs only after the wait, so the list is already filled when the other headline's
        // absence is checked.
        assertFalse(shown(channels).contains("一本好书，陪你度过一个安静的周末"));
    }
}
