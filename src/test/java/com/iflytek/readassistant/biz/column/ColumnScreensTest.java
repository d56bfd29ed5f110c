/*
 * Robolectric tests that open each column screen with the one extra it reads and wait until its
 * lists show enough rows. showsRows grants permissions, waits for a user id, builds the screen
 * from an intent holding that extra, and waits until it is still open and rows reaches the
 * expected count. rows is shared with other tests and sums the data rows of every visible ListView
 * in a view tree. The push-column test instead starts from Home's recommend feed, checks which
 * screen the click starts, and builds the history screen from that same intent.
 */
package com.iflytek.readassistant.biz.column;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.column.ui.ColumnHistoryActivity;
import com.iflytek.readassistant.biz.column.ui.daylisten.DayListenActivity;
import com.iflytek.readassistant.biz.column.ui.hot.theme.ColumnHotThemeDetailActivity;
import com.iflytek.readassistant.biz.column.ui.rankarticle.RankArticleActivity;
import com.iflytek.readassistant.biz.explore.Drive;
import com.iflytek.readassistant.biz.explore.ExploreTabTest;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.news.channel.NewsChannelFragmentTest;
import com.iflytek.readassistant.biz.novel.ui.NovelImportTest;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.readassistant.biz.explore.ui.detail.SubscribeDetailActivity;
import com.iflytek.readassistant.dependency.uid.UidManager;
import com.iflytek.readassistant.route.content.ColumnInfo;
import com.iflytek.readassistant.route.content.SubscribeInfo;
import com.iflytek.readassistant.route.data.model.ThemeInfo;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.Serializable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = com.iflytek.readassistant.biz.explore.ShadowFrameScroller.class)
public class ColumnScreensTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    /** The data rows of the lists the screen shows (headers and footers not counted). */
    public static int rows(View v) {
        int n = 0;
        // Lists that are not shown, such as those on pages out of view, add nothing.
        if (v instanceof ListView && v.isShown()) {
            ListAdapter a = ((ListView) v).getAdapter();
            // Unwrapping the header adapter leaves out headers and footers: a shown list with two
            // headers and five items adds 5. A null adapter adds 0.
            if (a instanceof HeaderViewListAdapter) {
                a = ((HeaderViewListAdapter) a).getWrappedAdapter();
            }
            n += a == null ? 0 : a.getCount();
        }
        // A ListView is also a ViewGroup, so its children are searched too and any lists nested in
        // its rows are added.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                n += rows(((ViewGroup) v).getChildAt(i));
            }
        }
        return n;
    }

    private static void showsRows(Class<? extends Activity> screen, String extra, Serializable value, int atLeast)
            throws Exception {
        // Drive.grant supplies the application used to build the intent.
        Application app = Drive.grant();
        // the screens are opened from Home, after the app has its user id from the anonymous login
        Drive.until(() -> !android.text.TextUtils.isEmpty(UidManager.getInstance().getUid()));
        Intent intent = new Intent(app, screen).putExtra(extra, value);
        final Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Both parts must hold at once: a screen that closes itself fails even if rows were
        // counted.
        Drive.until(() -> !activity.isFinishing() && rows(activity.getWindow().getDecorView()) >= atLeast);
    }

    /**
     * Only the id and type are set; the type picks which column screen the data suits.
     */
    private static ColumnInfo column(String id, String type) {
        ColumnInfo info = new ColumnInfo();
        info.setColumnId(id);
        info.setType(type);
        return info;
    }

    private static ThemeInfo theme(String id) {
        ThemeInfo info = new ThemeInfo();
        info.setThemeId(id);
        return info;
    }

    @Test
    public void dayListenShowsTheDaysOfTheColumn() throws Exception {
        // Column type "3" opens the day-listen screen, which needs one day row.
        showsRows(DayListenActivity.class, "EXTRA_COLUMN_INFO", column("c1", "3"), 1);
    }

    @Test
    public void rankShowsTheColumnArticles() throws Exception {
        // The rank screen must show at least three articles of column type "2".
        showsRows(RankArticleActivity.class, "EXTRA_COLUMN_INFO", column("c2", "2"), 3);
    }

    @Test
    public void pushColumnEntryInTheRecommendFeedOpensItsHistory() throws Exception {
        Home home = Drive.home();
        final ViewPager channels = ExploreTabTest.explore(home).getView().findViewById(R.id.view_pager);
        channels.setCurrentItem(1, false);   // 推荐, whose feed starts with the column entries
        Drive.until(() -> NewsChannelFragmentTest.row(channels, "精选推送") != null);
        // Earlier starts are cleared so the intent read after the click is the one the entry
        // started.
        shadowOf(home).clearNextStartedActivities();
        // The click goes to the text view holding the label inside the row, not to the row itself.
        NovelImportTest.click(NovelImportTest.findText(NewsChannelFragmentTest.row(channels, "精选推送"), "精选推送"));
        Intent history = shadowOf(home).getNextStartedActivity();
        assertEquals(ColumnHistoryActivity.class.getName(), history.getComponent().getClassName());
        // The history screen is built from the started intent so it gets the extras the feed put
        // in it.
        final Activity days = Robolectric.buildActivity(ColumnHistoryActivity.class, history).setup().get();
        Drive.until(() -> rows(days.getWindow().getDecorView()) >= 1);
    }

    @Test
    public void hotThemeShowsItsArticles() throws Exception {
        // A theme needs only its id; the detail screen must show two articles.
        showsRows(ColumnHotThemeDetailActivity.class, "EXTRA_THEME_INFO", theme("t2"), 2);
    }

    @Test
    public void subscribeDetailShowsTheAccountArticles() throws Exception {
        SubscribeInfo info = new SubscribeInfo();
        info.setSubId("s3");
        info.setName("慢读书房");
        showsRows(SubscribeDetailActivity.class, "EXTRA_SUBSCRIBE_INFO", info, 2);
    }
}
