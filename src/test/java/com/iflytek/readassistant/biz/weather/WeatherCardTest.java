package com.iflytek.readassistant.biz.weather;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.channel.local.LocalChannelSelectActivity;
import com.iflytek.readassistant.biz.explore.Drive;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.weather.WeatherService;
import com.iflytek.readassistant.voicereader.R;

import org.junit.AfterClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = com.iflytek.readassistant.biz.explore.ShadowFrameScroller.class)
public class WeatherCardTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    @AfterClass
    public static void forgetPlace() {
        System.clearProperty("amap.location");
    }

    @Test
    public void locatedCitysWeatherFillsTheCardWhoseButtonPicksACity() throws Exception {
        // the phone is in 合肥 (the location SDK reports it)
        System.setProperty("amap.location", "31.82,117.23,中国,安徽省,合肥市,蜀山区,长江西路,0551,340100");
        Home home = Drive.home();
        final WeatherService weather = ModuleFactory.getModule(WeatherService.class);
        // Home's location fix asks the backend (2009) for the city's weather, which is kept
        Drive.until(() -> weather.getCityWeather("340100") != null && !weather.getCityWeather("340100").isEmpty());
        // the card as the news list makes and fills it
        View card = weather.createWeatherView(home);
        weather.refreshWeatherViewData(card, weather.getCityWeather("340100"));
        assertEquals("小雨·东北风·2级", ((TextView) card.findViewById(R.id.weather_card_today_desc)).getText().toString());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        card.findViewById(R.id.weather_card_change_city_btn).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LocalChannelSelectActivity.class.getName(), next.getComponent().getClassName());
    }
}
