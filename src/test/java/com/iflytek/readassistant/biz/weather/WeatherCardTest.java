/*
 * Checks, under Robolectric, that a fixed device location turns the user's local channel into that
 * city's channel, whose news list holds a weather card with that city's forecast. The card's
 * change-city button then opens the city picker, and picking another city replaces the located one
 * in the user's channel list. The location string is passed through a JVM system property set at
 * the start of the test and cleared after the class. The two helpers read live UI and
 * channel-manager state, so the Drive.until conditions call them again each time they are checked.
 */
package com.iflytek.readassistant.biz.weather;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.channel.local.LocalChannelSelectActivity;
import com.iflytek.readassistant.biz.channel.manage.impl.ChannelManagerProvider;
import com.iflytek.readassistant.biz.explore.Drive;
import com.iflytek.readassistant.biz.explore.ExploreTabTest;
import com.iflytek.readassistant.biz.novel.ui.NovelImportTest;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.route.content.Channel;
import com.iflytek.readassistant.voicereader.R;

import org.junit.AfterClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = com.iflytek.readassistant.biz.explore.ShadowFrameScroller.class)
public class WeatherCardTest {
    /**
     * As a JUnit class rule, one BackendRule instance is applied around the whole class rather
     * than around each test method.
     */
    @ClassRule
    public static BackendRule backend = new BackendRule();

    @AfterClass
    public static void forgetPlace() {
        // The property is process-wide, so clearing it keeps the fixed location from reaching test
        // classes that run later in the same JVM.
        System.clearProperty("amap.location");
    }

    /** The row of the current channel's list that holds the weather card, or null. */
    private static View weatherCard(ViewPager channels) {
        // The news page can be absent while channels are still loading, so a null page gives a
        // null list and the loop below returns null straight away.
        ListView list = ExploreTabTest.news(channels) == null ? null : ExploreTabTest.news(channels).getListView();
        for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
            // Passing a null convertView makes the adapter build a fresh row for each position.
            // The card is found even when its row is off screen, and a row counts as the card when
            // it contains the today-description view.
            View row = list.getAdapter().getView(i, null, list);
            if (row.findViewById(R.id.weather_card_today_desc) != null) {
                return row;
            }
        }
        return null;
    }

    private static int indexOf(String name) {
        // Returns the position of the first own channel whose name equals the argument exactly, or
        // -1 when none matches.
        List<Channel> mine = ChannelManagerProvider.getInstance().getOwnChannels();
        for (int i = 0; i < mine.size(); i++) {
            if (name.equals(mine.get(i).getName())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void locatedCitysLocalChannelShowsItsWeatherAndAChosenCityTakesItsPlace() throws Exception {
        // the phone is in 合肥 (the location SDK reports it)
        System.setProperty("amap.location", "31.82,117.23,中国,安徽省,合肥市,蜀山区,长江西路,0551,340100");
        Home home = Drive.home();
        // the location fix turns the user's 本地 channel into 合肥's, whose page shows 合肥's weather
        Drive.until(() -> indexOf("合肥") > 0);
        final ViewPager channels = ExploreTabTest.explore(home).getView().findViewById(R.id.view_pager);
        // The pager's adapter can have fewer pages than the channel list, so the test waits until
        // it has a page at the city's index before selecting it.
        Drive.until(() -> channels.getAdapter().getCount() > indexOf("合肥"));
        // Passing false switches pages without a smooth-scroll animation.
        channels.setCurrentItem(indexOf("合肥"), false);
        Drive.until(() -> weatherCard(channels) != null && "小雨·东北风·2级".equals(((TextView) weatherCard(channels)
                .findViewById(R.id.weather_card_today_desc)).getText().toString()));

        // the card's button picks another city, which takes the local channel's place
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        weatherCard(channels).findViewById(R.id.weather_card_change_city_btn).performClick();
        // Clearing the queued starts just before the click means this call returns the intent that
        // the click started.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LocalChannelSelectActivity.class.getName(), next.getComponent().getClassName());
        // The picker is built from the intent the card sent, so it receives whatever extras the
        // card put on it.
        LocalChannelSelectActivity select = Robolectric.buildActivity(LocalChannelSelectActivity.class, next).setup().get();
        final View cities = select.findViewById(R.id.recyclerView);
        // The city list can fill in after setup, so the click waits until a view with the text 上海
        // appears in it.
        Drive.until(() -> NovelImportTest.findText(cities, "上海") != null);
        NovelImportTest.click(NovelImportTest.findText(cities, "上海"));
        assertEquals("上海", ChannelManagerProvider.getInstance().getCurrentChannel().getName());
        // The picked city takes the located city's place in the channel list, so 合肥 must be gone
        // and 上海 present past the first slot.
        assertEquals(-1, indexOf("合肥"));
        assertTrue(indexOf("上海") > 0);
    }
}
