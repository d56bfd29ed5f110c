/*
 * Robolectric tests of Home's explore tab. They cover the channel pager, the first and next pages
 * of a channel's news, the subscribe feed, keeping or resetting the open tab after a channel edit,
 * the hot theme card, and the search and channel-edit buttons. Each test opens Home through
 * Drive.home, moves to the explore page with explore, then waits with Drive.until on list adapter
 * counts. The static explore and news helpers are also called from other test classes, so their
 * behaviour on a missing fragment or view matters beyond this class.
 */
package com.iflytek.readassistant.biz.explore;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.channel.manage.impl.ChannelManagerProvider;
import com.iflytek.readassistant.biz.channel.ui.activity.ChannelEditActivity;
import com.iflytek.readassistant.biz.column.ColumnScreensTest;
import com.iflytek.readassistant.biz.column.ui.hot.ColumnHotThemeCardView;
import com.iflytek.readassistant.biz.column.ui.hot.theme.ColumnHotThemeDetailActivity;
import com.iflytek.readassistant.biz.explore.header.ExploreFragment;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.news.channel.NewsChannelFragmentTest;
import com.iflytek.readassistant.biz.novel.ui.NovelImportTest;
import com.iflytek.readassistant.biz.search.ui.SearchActivity;
import com.iflytek.readassistant.biz.subscribe.ui.article.HomeArticleFragment;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleListView;
import com.iflytek.readassistant.route.content.Channel;
import com.iflytek.readassistant.voicereader.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shadow makes each Scroller step advance the paused clock, so pull-to-refresh animations in
 * the feed lists can finish while the looper idles.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = com.iflytek.readassistant.biz.explore.ShadowFrameScroller.class)
public class ExploreTabTest {
    /**
     * A class rule is applied once around all tests of the class, not once per test.
     */
    @ClassRule
    public static BackendRule backend = new BackendRule();

    /**
     * Returns Home's explore fragment after moving the home pager to page 1, so that fragment has
     * been added before the fragment manager is searched.
     */
    public static ExploreFragment explore(Home home) {
        ViewPager pager = home.findViewById(R.id.home_view_pager);
        // With false the page switch is immediate, with no scroll animation to wait for; the code
        // treats index 1 as the explore page.
        pager.setCurrentItem(1, false);
        for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof ExploreFragment) {
                return (ExploreFragment) f;
            }
        }
        // Failing here with a message makes a missing tab read as a test failure instead of a
        // NullPointerException later on.
        throw new AssertionError("no explore tab");
    }

    @Test
    public void exploreTabShowsServerChannelsFollowFeedAndChannelNewsThatLoadMore() throws Exception {
        Home home = Drive.home();
        final ExploreFragment explore = explore(home);
        final ViewPager channels = explore.getView().findViewById(R.id.view_pager);
        // 关注 (the subscribe feed) plus the user's channels the backend sent (推荐 科技 财经 文化 本地)
        assertEquals(6, channels.getAdapter().getCount());
        // it opens on the recommend channel, whose news the backend sends
        assertEquals(1, channels.getCurrentItem());
        // news returns null until the page's fragment has a view, so it is checked before its
        // adapter; more than 10 rows means the first page has arrived.
        Drive.until(() -> news(channels) != null && news(channels).getListView().getAdapter().getCount() > 10);
        // The count is taken before paging so the next wait can prove that rows were appended, not
        // just present.
        final int first = news(channels).getListView().getAdapter().getCount();
        news(channels).autoLoadMore();
        Drive.until(() -> news(channels).getListView().getAdapter().getCount() > first);

        // 关注 (the subscribe feed) refreshes when first shown, its last read time being over 30 minutes old
        channels.setCurrentItem(0, false);
        // The subscribe feed's list is looked up from the explore fragment's own view, not from
        // the channel pager.
        Drive.until(() -> list(explore, R.id.suggest_article_list_view).getListView().getAdapter().getCount() > 10);
    }

    @Test
    public void editedChannelsKeepTheOpenTabOrFallBackToTheDefault() throws Exception {
        Home home = Drive.home();
        ViewPager channels = explore(home).getView().findViewById(R.id.view_pager);
        List<Channel> mine = ChannelManagerProvider.getInstance().getOwnChannels();
        // The last own channel is the open tab. With n channels, last is n-1 and both inserts
        // below use that index.
        int last = mine.size() - 1;
        channels.setCurrentItem(last, false);   // 本地
        // two channels added before the open one: it stays open
        mine.add(last, new Channel("4", "体育"));
        mine.add(last, new Channel("6", "健康"));
        assertEquals("本地", tabAfterEdit(channels, mine));
        // the open one removed: the default channel opens
        mine = ChannelManagerProvider.getInstance().getOwnChannels();
        mine.remove(mine.size() - 1);
        assertEquals("推荐", tabAfterEdit(channels, mine));
    }

    /** The channel the pager shows once the edited list is set as the user's. */
    private static String tabAfterEdit(ViewPager channels, List<Channel> edited) {
        // Sets the edited list and idles the main looper so posted updates reach the pager. It
        // then checks that the adapter count matches the stored list before naming the current
        // page.
        ChannelManagerProvider.getInstance().setOwnChannelList(edited);
        ShadowLooper.idleMainLooper();
        List<Channel> now = ChannelManagerProvider.getInstance().getOwnChannels();
        assertEquals(now.size(), channels.getAdapter().getCount());
        return now.get(channels.getCurrentItem()).getName();
    }

    private static ArticleListView list(ExploreFragment explore, int id) {
        return explore.getView().findViewById(id);
    }

    /**
     * instantiateItem on a FragmentStatePagerAdapter gives the fragment for the current position.
     * A null view yields null, so every caller checks for null before using the list.
     */
    public static ArticleListView news(ViewPager channels) {
        Object page = ((android.support.v4.app.FragmentStatePagerAdapter) channels.getAdapter())
                .instantiateItem(channels, channels.getCurrentItem());
        android.view.View view = ((android.support.v4.app.Fragment) page).getView();
        return view == null ? null : (ArticleListView) view.findViewById(R.id.news_channel_article_list_view);
    }

    @Test
    public void hotThemeCardInTheRecommendFeedOpensTheThemesArticles() throws Exception {
        Home home = Drive.home();
        final ViewPager channels = explore(home).getView().findViewById(R.id.view_pager);
        channels.setCurrentItem(1, false);   // 推荐
        // The row lookup is repeated each turn because the card appears only after the recommend
        // feed has loaded.
        Drive.until(() -> NewsChannelFragmentTest.row(channels, "读书的乐趣") instanceof ColumnHotThemeCardView);
        // Clearing the queue makes the next started activity the one the click opened.
        shadowOf(home).clearNextStartedActivities();
        NovelImportTest.click(NovelImportTest.findText(NewsChannelFragmentTest.row(channels, "读书的乐趣"), "读书的乐趣"));
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(ColumnHotThemeDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Robolectric records the intent but does not launch it, so the detail screen is built
        // from that intent here.
        final android.app.Activity theme = Robolectric.buildActivity(ColumnHotThemeDetailActivity.class, detail).setup().get();
        // Two or more rows mean the theme's articles have loaded into the detail screen.
        Drive.until(() -> ColumnScreensTest.rows(theme.getWindow().getDecorView()) >= 2);
    }

    @Test
    public void searchAndChannelEditButtonsOpenTheirScreens() throws Exception {
        Home home = Drive.home();
        ExploreFragment explore = explore(home);
        // Clearing the queue first means each getNextStartedActivity below returns the screen
        // opened by the click just before it.
        shadowOf(home).clearNextStartedActivities();
        explore.getView().findViewById(R.id.btn_search).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        explore.getView().findViewById(R.id.btn_channel_edit).performClick();
        Intent edit = shadowOf(home).getNextStartedActivity();
        assertEquals(ChannelEditActivity.class.getName(), edit.getComponent().getClassName());
    }
}
