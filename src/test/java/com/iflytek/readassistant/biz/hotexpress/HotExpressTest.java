/*
 * Robolectric tests of hot express. The recommend channel's entry row opens the theme detail
 * screen, whose articles and update date are checked. A theme id with no articles shows the empty
 * message, and a theme's article list has a single header row. The static row helper finds a row
 * of a given view type in the current channel's list through ExploreTabTest.news.
 */
package com.iflytek.readassistant.biz.hotexpress;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.column.ColumnScreensTest;
import com.iflytek.readassistant.biz.explore.Drive;
import com.iflytek.readassistant.biz.explore.ExploreTabTest;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.hotexpress.ui.HotExpressDetailActivity;
import com.iflytek.readassistant.biz.hotexpress.ui.HotExpressEntryView;
import com.iflytek.readassistant.voicereader.R;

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
public class HotExpressTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    /** The row of the given type the 推荐 channel's list shows, as its adapter makes it. */
    public static View row(ViewPager channels, Class<? extends View> type) {
        // news returns null until the page's view exists, so callers check that first.
        android.widget.ListView list = ExploreTabTest.news(channels).getListView();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built fresh from the adapter, so the type check does not depend on
            // layout or recycling.
            View v = adapter.getView(i, null, list);
            if (type.isInstance(v)) {
                return v;
            }
        }
        return null;
    }

    @Test
    public void entryInTheRecommendChannelOpensTheThemesArticles() throws Exception {
        Home home = Drive.home();
        final ViewPager channels = ExploreTabTest.explore(home).getView().findViewById(R.id.view_pager);
        // the 推荐 channel shows the hot express entry once the backend's hot express cards (1028) arrived
        Drive.until(() -> ExploreTabTest.news(channels) != null && row(channels, HotExpressEntryView.class) != null);
        // Clearing the queue makes the next started activity the one opened by the entry click.
        shadowOf(home).clearNextStartedActivities();
        row(channels, HotExpressEntryView.class).findViewById(R.id.hot_express_entry_root_part).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(HotExpressDetailActivity.class.getName(), detail.getComponent().getClassName());
        // the detail screen lists the theme's articles (1029 with the theme id)
        final Activity screen = Robolectric.buildActivity(HotExpressDetailActivity.class, detail).setup().get();
        // Three or more rows mean the theme's articles have loaded into the detail screen.
        Drive.until(() -> ColumnScreensTest.rows(screen.getWindow().getDecorView()) >= 3);
        // the theme was updated when its newest article (half an hour old) came
        String day = new java.text.SimpleDateFormat("MM月dd日", java.util.Locale.CHINESE)
                .format(new java.util.Date(System.currentTimeMillis() - 30 * 60000L));
        assertTrue(String.valueOf(((android.widget.TextView) screen.findViewById(R.id.txtview_column_desc)).getText())
                .startsWith("更新于" + day));
    }
    @Test
    public void aThemeWithoutArticlesShowsTheEmptyMessage() throws Exception {
        android.app.Application app = Drive.grant();
        // Waits for a non-empty uid before the screen is built, so the screen's first request can
        // carry it.
        Drive.until(() -> !android.text.TextUtils.isEmpty(
                com.iflytek.readassistant.dependency.uid.UidManager.getInstance().getUid()));
        com.iflytek.readassistant.route.data.model.ThemeInfo theme = new com.iflytek.readassistant.route.data.model.ThemeInfo();
        theme.setThemeId("no-such-theme");
        // The theme goes to the screen in the EXTRA_THEME_INFO extra.
        Intent intent = new Intent(app, HotExpressDetailActivity.class).putExtra("EXTRA_THEME_INFO", theme);
        final Activity screen = Robolectric.buildActivity(HotExpressDetailActivity.class, intent).setup().get();
        // an empty first page ends paging and, the list being empty, shows the no-article message
        Drive.until(() -> screen.findViewById(R.id.content_list_view).getVisibility() == View.GONE
                && NewsTexts.has(screen.findViewById(R.id.error_view), "啥文章都木有"));
    }

    @Test
    public void aThemesArticleListHasOneHeaderRow() throws Exception {
        android.app.Application app = Drive.grant();
        Drive.until(() -> !android.text.TextUtils.isEmpty(
                com.iflytek.readassistant.dependency.uid.UidManager.getInstance().getUid()));
        com.iflytek.readassistant.route.data.model.ThemeInfo theme = new com.iflytek.readassistant.route.data.model.ThemeInfo();
        theme.setThemeId("t1");
        Intent intent = new Intent(app, HotExpressDetailActivity.class).putExtra("EXTRA_THEME_INFO", theme);
        final Activity screen = Robolectric.buildActivity(HotExpressDetailActivity.class, intent).setup().get();
        // The rows are loaded before the count below, so it sees the full list.
        Drive.until(() -> ColumnScreensTest.rows(screen.getWindow().getDecorView()) >= 3);
        android.widget.ListView list = ((com.iflytek.readassistant.dependency.base.ui.ptr.CommonListView)
                screen.findViewById(R.id.content_list_view)).getListView();
        int headers = 0;
        // Each position is built from the adapter and counted when it is a ColumnInfoView.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            headers += list.getAdapter().getView(i, null, list) instanceof com.iflytek.readassistant.biz.column.ui.ColumnInfoView ? 1 : 0;
        }
        assertEquals(1, headers);
    }
}
