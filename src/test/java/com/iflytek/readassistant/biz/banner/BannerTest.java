package com.iflytek.readassistant.biz.banner;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.banner.ui.ColumnBannerView;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserActivity;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.explore.Drive;
import com.iflytek.readassistant.biz.explore.ExploreTabTest;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.hotexpress.HotExpressTest;
import com.iflytek.readassistant.voicereader.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = com.iflytek.readassistant.biz.explore.ShadowFrameScroller.class)
public class BannerTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    @Test
    public void recommendChannelShowsTheBannerAndItsTapOpensTheArticle() throws Exception {
        Home home = Drive.home();
        final ViewPager channels = ExploreTabTest.explore(home).getView().findViewById(R.id.view_pager);
        // the banners the backend sends for every channel (1016) head the 推荐 channel's list
        Drive.until(() -> ExploreTabTest.news(channels) != null
                && HotExpressTest.row(channels, ColumnBannerView.class) != null);
        // The lookup is repeated after the wait, which has made sure both the channel list and a
        // banner row exist.
        ColumnBannerView banner = (ColumnBannerView) HotExpressTest.row(channels, ColumnBannerView.class);
        ViewPager pages = banner.getViewPager();
        PagerAdapter adapter = pages.getAdapter();
        // instantiateItem builds page 0 straight through the adapter, so the page can be read
        // whether or not the pager has laid it out.
        View page = (View) adapter.instantiateItem(pages, 0);
        assertEquals("每日早听", ((android.widget.TextView) page.findViewById(R.id.name_text_view)).getText().toString());
        // Starts queued while Home and the channels loaded are dropped, so the poll below only
        // finds the start caused by the tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        page.performClick();
        Intent opened = null;
        // the tap goes through the action protocol to the article's browser screen
        for (int i = 0; i < 20 && opened == null; i++) {
            // Up to 20 passes of 100 ms of main-looper time, 2 seconds in all, give the protocol
            // handling time to post the start.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(BrowserActivity.class.getName(), opened.getComponent().getClassName());
        // The article id a1001 reaches the browser inside its BrowserData extra.
        assertEquals("a1001", ((BrowserData) opened.getSerializableExtra("EXTRA_BROWSER_DATA")).getId());
    }
}
