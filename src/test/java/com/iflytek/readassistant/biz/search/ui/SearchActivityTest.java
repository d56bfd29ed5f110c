package com.iflytek.readassistant.biz.search.ui;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.broadcast.PlayerTestSupport;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.novel.ui.NovelImportTest;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.voicereader.R;

import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

// The settings stores outlive each test's app: aRecentWord... runs first, before any config is stored.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    @Test
    public void searchFromTheNovelTabFindsServerNovelsAndTheArticleTabFindsArticles() throws Exception {
        // Opened from 听书, the search looks for novels first. The result page was laid out (hidden)
        // from the start, so its presenter got the very first search.
        SearchActivity search = searchFor("边城");
        assertNotNull(resultRow(search, "边城"));
        // On the 文章 tab a new keyword is looked for among the server's articles.
        searchArticles(search, "单车");
        assertNotNull(resultRow(search, "共享单车停放新规下月实施"));
    }

    @Test
    public void theNovelTabsHotWordIsFilledInAndSearched() throws Exception {
        // Robolectric's clock starts at the epoch, where the config counts as fetched today.
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        Home home = home();
        View guide = home.findViewById(R.id.btn_skip_userguide); // shown on the first start only
        if (guide != null) {
            guide.performClick();
        }
        com.iflytek.readassistant.biz.broadcast.PlayerTestSupport.idleUntil("the config arrives", () ->
                com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper.getConfigValue("hot_search_key_word", null, null) != null);
        // Started again, the 听书 tab shows the server's hot word and hands it to the search it opens.
        home = home();
        SearchActivity search = open(home, novelSearchButton(home)).get();
        EditText box = first(search.findViewById(R.id.content_search_box), EditText.class);
        assertEquals("城南旧事", box.getText().toString());
        assertNotNull(resultRow(search, "城南旧事"));
        // The hot word is the box's hint too, and 搜索 with the box emptied searches it.
        assertEquals("城南旧事", box.getHint().toString());
        box.setText("");
        search.findViewById(R.id.btn_search).performClick();
        assertEquals("城南旧事", box.getText().toString());
    }

    @Test
    public void aRecentWordIsSearchedAgainWhenTapped() throws Exception {
        Home home = home();
        ActivityController<SearchActivity> search = open(home, novelSearchButton(home));
        // With no hot word in the config, 搜索 on the empty box searches nothing and stores no word.
        search.get().findViewById(R.id.btn_search).performClick();
        assertEquals(View.INVISIBLE, search.get().findViewById(R.id.layout_search_result).getVisibility());
        first(search.get().findViewById(R.id.content_search_box), EditText.class).setText("边城");
        search.get().findViewById(R.id.btn_search).performClick();
        resultRow(search.get(), "边城");
        search.pause().stop().destroy();
        // Opened again with no keyword, the search lists the word; tapping it searches it again.
        SearchActivity again = open(home, novelSearchButton(home)).get();
        android.widget.ListView recent = first(again.findViewById(R.id.recent_search_view), android.widget.ListView.class);
        assertEquals(1, recent.getAdapter().getCount());
        NovelImportTest.click(NovelImportTest.findText(recent.getAdapter().getView(0, null, recent), "边城"));
        assertEquals("边城", first(again.findViewById(R.id.content_search_box), EditText.class).getText().toString());
        assertNotNull(resultRow(again, "边城"));
    }

    @Test
    public void theBarsCloseButtonStopsReadingAndHidesTheBar() throws Exception {
        Home home = home();
        PlayerTestSupport.app();
        PlayerTestSupport.play(PlayerTestSupport.longText("搜索页下方的播放条。"));
        DocumentManager player = DocumentManager.getInstance();
        PlayerTestSupport.idleUntil("starts", player::isPlaying);
        SearchActivity search = open(home, novelSearchButton(home)).get();
        View bar = search.findViewById(R.id.broadcast_bar);
        PlayerTestSupport.idleUntil("the bar shows", () -> bar.getVisibility() == View.VISIBLE);
        // The close icon closes the bar and stops reading; it does not open the player.
        bar.findViewById(R.id.close_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, bar.getVisibility());
        assertFalse(player.isPlaying());
        assertNull(shadowOf(search).getNextStartedActivity());
        PlayerTestSupport.reset();
    }

    @Test
    public void pullingUpUnderTheLastResultEndsTheLoading() throws Exception {
        SearchActivity search = searchFor("边城");
        assertNotNull(resultRow(search, "边城"));
        // Scrolling to the end asks for more (as autoLoadMore does); with none left it stops loading.
        ContentListView<?, ?> list = search.findViewById(R.id.listview_search_novel);
        list.autoLoadMore();
        idle();
        assertNotEquals(View.VISIBLE, list.getListView().findViewById(R.id.loading_area).getVisibility());
    }

    /** Clicks the 文章 tab, types the keyword and clicks 搜索. */
    public static void searchArticles(SearchActivity search, String keyword) {
        NovelImportTest.click(NovelImportTest.findText(search.findViewById(R.id.magic_indicator), "文章"));
        ShadowLooper.idleMainLooper();
        first(search.findViewById(R.id.content_search_box), EditText.class).setText(keyword);
        search.findViewById(R.id.btn_search).performClick();
    }

    /** Home → 听书 → search button → SearchActivity, types the keyword and clicks 搜索. */
    public static SearchActivity searchFor(String keyword) throws Exception {
        Home home = home();
        SearchActivity search = open(home, novelSearchButton(home)).get();
        first(search.findViewById(R.id.content_search_box), EditText.class).setText(keyword);
        search.findViewById(R.id.btn_search).performClick();
        return search;
    }

    static Home home() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        Home home = Robolectric.buildActivity(Home.class, new Intent(app, Home.class)).setup().get();
        idle();
        return home;
    }

    static View novelSearchButton(Home home) throws Exception {
        NovelImportTest.click(NovelImportTest.findText(home.getWindow().getDecorView(), "听书"));
        idle();
        return home.findViewById(R.id.article_home_search_btn);
    }

    /** Clicks a search button of Home, starts the SearchActivity it asks for and lays it out. */
    static ActivityController<SearchActivity> open(Home home, View button) throws Exception {
        button.performClick();
        Intent toSearch = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), toSearch.getComponent().getClassName());

        ActivityController<SearchActivity> search =
                Robolectric.buildActivity(SearchActivity.class, toSearch).setup();
        View root = search.get().getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        idle();
        return search;
    }

    /** Waits (main looper only, clock not advanced) for the backend's answer to show the row. */
    public static View resultRow(final SearchActivity search, final String title) {
        final View[] row = new View[1];
        await(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                row[0] = NovelImportTest.findText(search.findViewById(R.id.view_pager_search_result), title);
                return row[0] != null;
            }
        });
        return row[0];
    }


    /**
     * Runs the main looper in small steps until the condition holds or 10 s of real time pass, so
     * the real backend's answer can arrive.
     */
    public static void await(java.util.concurrent.Callable<Boolean> condition) {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        try {
            while (!condition.call() && System.nanoTime() < end) {
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                Thread.yield();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }
}
