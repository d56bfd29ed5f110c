/*
 * Tests of the day-listen path. They open DayListenActivity for a column of type "3" and click the
 * first day row. They check that DayListenArticleActivity is started and build it from that
 * intent. One test checks that an article's time text has the form 00:SS. The other counts the
 * guide header views in the article list and expects exactly one. list finds the first ListView in
 * the tree, and day builds adapter rows until one is a DayListenView.
 */
package com.iflytek.readassistant.biz.column;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.column.ui.daylisten.DayListenActivity;
import com.iflytek.readassistant.biz.column.ui.daylisten.DayListenView;
import com.iflytek.readassistant.biz.column.ui.daylisten.detail.DayListenArticleActivity;
import com.iflytek.readassistant.biz.column.ui.daylisten.detail.DayListenArticleGuideView;
import com.iflytek.readassistant.biz.column.ui.daylisten.detail.DayListenArticleView;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.readassistant.biz.explore.Drive;
import com.iflytek.readassistant.dependency.uid.UidManager;
import com.iflytek.readassistant.route.content.ColumnInfo;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = com.iflytek.readassistant.biz.explore.ShadowFrameScroller.class)
public class DayListenArticleTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    /**
     * Depth first, including the view itself; returns the first ListView met, so any second list
     * on the screen is never found; null when there is none.
     */
    static ListView list(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = list(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Rows are built fresh with getView(i, null, list) rather than taken from the screen. The
     * click on the result works only through the listener the adapter sets while building the
     * view. Returns null if no row is a DayListenView.
     */
    static DayListenView day(Activity screen) {
        ListView list = list(screen.getWindow().getDecorView());
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View v = adapter.getView(i, null, list);
            if (v instanceof DayListenView) {
                return (DayListenView) v;
            }
        }
        return null;
    }

    @Test
    public void tappingADayOpensItsArticles() throws Exception {
        android.app.Application app = Drive.grant();
        Drive.until(() -> !android.text.TextUtils.isEmpty(UidManager.getInstance().getUid()));
        ColumnInfo column = new ColumnInfo();
        column.setColumnId("c1");
        column.setType("3");
        Intent intent = new Intent(app, DayListenActivity.class).putExtra("EXTRA_COLUMN_INFO", column);
        final Activity days = Robolectric.buildActivity(DayListenActivity.class, intent).setup().get();
        Drive.until(() -> day(days) != null);
        day(days).performClick();
        // The click does not start the screen itself; the intent is read from the days activity's
        // record of started activities.
        Intent detail = shadowOf(days).getNextStartedActivity();
        assertEquals(DayListenArticleActivity.class.getName(), detail.getComponent().getClassName());
        // the day's articles come from the backend (by its day listen id)
        final Activity articles = Robolectric.buildActivity(DayListenArticleActivity.class, detail).setup().get();
        Drive.until(() -> ColumnScreensTest.rows(articles.getWindow().getDecorView()) >= 1);
        // a few lines read in well under a minute (the backend sends seconds)
        ListView rows = list(articles.getWindow().getDecorView());
        View article = null;
        // Scans positions from 0 and skips rows that are not article views, such as the header,
        // stopping at the first article.
        for (int i = 0; article == null; i++) {
            View v = rows.getAdapter().getView(i, null, rows);
            article = v instanceof DayListenArticleView ? v : null;
        }
        String length = String.valueOf(((TextView) article.findViewById(R.id.day_listen_article_item_time_textview)).getText());
        // Minutes must be 00 and seconds 00 to 59: "00:42" passes, "01:05" fails. The actual text
        // is the failure message.
        assertTrue(length, length.matches("00:[0-5][0-9]"));
    }

    @Test
    public void theArticleListShowsItsHeaderOnce() throws Exception {
        android.app.Application app = Drive.grant();
        Drive.until(() -> !android.text.TextUtils.isEmpty(UidManager.getInstance().getUid()));
        ColumnInfo column = new ColumnInfo();
        column.setColumnId("c1");
        column.setType("3");
        Intent intent = new Intent(app, DayListenActivity.class).putExtra("EXTRA_COLUMN_INFO", column);
        final Activity days = Robolectric.buildActivity(DayListenActivity.class, intent).setup().get();
        Drive.until(() -> day(days) != null);
        day(days).performClick();
        final Activity articles = Robolectric.buildActivity(DayListenArticleActivity.class,
                shadowOf(days).getNextStartedActivity()).setup().get();
        Drive.until(() -> ColumnScreensTest.rows(articles.getWindow().getDecorView()) >= 1);
        ListView rows = list(articles.getWindow().getDecorView());
        // Every adapter position is built and counted by type, so a header added twice by the
        // adapter would give 2.
        int headers = 0;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            headers += rows.getAdapter().getView(i, null, rows) instanceof DayListenArticleGuideView ? 1 : 0;
        }
        assertEquals(1, headers);
    }
}
