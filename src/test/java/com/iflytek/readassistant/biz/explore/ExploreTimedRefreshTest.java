package com.iflytek.readassistant.biz.explore;

import android.support.v4.view.ViewPager;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.explore.tracking.ExploreReadTimeRecorder;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.voicereader.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import static com.iflytek.readassistant.biz.explore.ExploreTabTest.explore;
import static com.iflytek.readassistant.biz.explore.ExploreTabTest.news;
import static org.junit.Assert.assertEquals;

/** The timed refresh of the explore channels (its own class: the app keeps read times in a singleton). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFrameScroller.class)
public class ExploreTimedRefreshTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    @Test
    public void backOnTheTabAChannelRefreshesOnlyWhenHalfAnHourOld() throws Exception {
        ActivityController<Home> controller = Drive.homeController();
        final ViewPager channels = explore(controller.get()).getView().findViewById(R.id.view_pager);
        Drive.until(() -> news(channels) != null && news(channels).getListView().getAdapter().getCount() > 10);
        // the pull-to-refresh header shows its "updated" tip for a while, then closes
        org.robolectric.shadows.ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        final ExploreReadTimeRecorder recorder = ExploreReadTimeRecorder.getInstance();

        // last read 29 minutes ago: coming back to the tab keeps the list
        final long recent = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(29);
        recorder.saveReadTime("1", recent);
        controller.pause().stop().restart().start().resume();
        Drive.until(() -> true);
        assertEquals(recent, recorder.getReadTimeByName("1"));

        // last read 31 minutes ago: coming back refreshes the channel, which records a new read time
        final long old = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(31);
        recorder.saveReadTime("1", old);
        controller.pause().stop().restart().start().resume();
        Drive.until(() -> recorder.getReadTimeByName("1") > recent);
    }
}
