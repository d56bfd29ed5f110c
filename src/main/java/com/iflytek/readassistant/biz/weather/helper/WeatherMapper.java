/*
 * Turns forecast codes into display text and icons for the weather card. The constructor fills two
 * static tables: weather code to label and icon, and wind code to direction name. The static
 * lookups therefore only find entries once an instance exists, and callers reach them through
 * getInstance(), which creates that instance on first use. getWeatherDesc builds the full today
 * line from weather, wind and power, getWeatherText returns only the label, and getWeatherIconRes
 * returns the drawable id. Codes are matched as exact strings, and unmapped codes fall back to an
 * empty label or icon 0.
 */
package com.iflytek.readassistant.biz.weather.helper;

import com.iflytek.readassistant.route.weather.model.ForecastInfo;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.util.StringUtils;

import java.util.HashMap;

public class WeatherMapper {
    /**
     * Created lazily by getInstance(); building it is what fills the shared tables below.
     */
    private static WeatherMapper instance;

    /**
     * Keys are two-digit strings "00" to "35" plus "53", so a code such as "7" without its leading
     * zero finds nothing.
     */
    private static HashMap<String, WeatherItem> weatherItems =
            new HashMap<String, WeatherItem>();

    /**
     * Keyed by single-digit strings "0" to "9".
     */
    private static HashMap<String, String> windDirections =
            new HashMap<String, String>();

    /**
     * Checks instance twice: once outside the lock for the fast path, and once inside so two
     * threads racing on first use don't both construct it.
     */
    public static WeatherMapper getInstance() {
        if (instance == null) {
            synchronized (WeatherMapper.class) {
                if (instance == null) {
                    instance = new WeatherMapper();
                }
            }
        }

        return instance;
    }

    /**
     * Writes into the static maps rather than instance fields; each new instance puts the same
     * keys again with equal entries, so the tables keep the same content.
     */
    public WeatherMapper() {
        weatherItems.put("00",
                new WeatherItem("晴", R.drawable.ra_ic_weather_sunny));
        weatherItems.put("01",
                new WeatherItem("多云", R.drawable.ra_ic_weather_cloudy));
        weatherItems.put("02",
                new WeatherItem("阴", R.drawable.ra_ic_weather_cloudy));
        weatherItems.put("03",
                new WeatherItem("阵雨", R.drawable.ra_ic_weather_rain));
        weatherItems.put("04",
                new WeatherItem("雷阵雨",
                        R.drawable.ra_ic_weather_thunder_shower));
        weatherItems.put("05",
                new WeatherItem("雷阵雨并伴有冰雹",
                        R.drawable.ra_ic_weather_thunder_shower));
        weatherItems.put("06",
                new WeatherItem("雨夹雪", R.drawable.ra_ic_weather_rain));
        weatherItems.put("07",
                new WeatherItem("小雨", R.drawable.ra_ic_weather_rain));
        weatherItems.put("08",
                new WeatherItem("中雨", R.drawable.ra_ic_weather_rain));
        weatherItems.put("09",
                new WeatherItem("大雨", R.drawable.ra_ic_weather_rain));
        weatherItems.put("10",
                new WeatherItem("暴雨", R.drawable.ra_ic_weather_rain));
        weatherItems.put("11",
                new WeatherItem("大暴雨", R.drawable.ra_ic_weather_rain));
        weatherItems.put("12",
                new WeatherItem("特大暴雨", R.drawable.ra_ic_weather_rain));
        weatherItems.put("13",
                new WeatherItem("阵雪", R.drawable.ra_ic_weather_snow));
        weatherItems.put("14",
                new WeatherItem("小雪", R.drawable.ra_ic_weather_snow));
        weatherItems.put("15",
                new WeatherItem("中雪", R.drawable.ra_ic_weather_snow));
        weatherItems.put("16",
                new WeatherItem("大雪", R.drawable.ra_ic_weather_snow));
        weatherItems.put("17",
                new WeatherItem("暴雪", R.drawable.ra_ic_weather_snow));
        weatherItems.put("18",
                new WeatherItem("雾", R.drawable.ra_ic_weather_haze));
        weatherItems.put("19",
                new WeatherItem("冻雨", R.drawable.ra_ic_weather_rain));
        weatherItems.put("20",
                new WeatherItem("沙尘暴", R.drawable.ra_ic_weather_sand_storm));
        weatherItems.put("21",
                new WeatherItem("小雨-中雨", R.drawable.ra_ic_weather_rain));
        weatherItems.put("22",
                new WeatherItem("中雨-大雨", R.drawable.ra_ic_weather_rain));
        weatherItems.put("23",
                new WeatherItem("大雨-暴雨", R.drawable.ra_ic_weather_rain));
        weatherItems.put("24",
                new WeatherItem("暴雨-大暴雨", R.drawable.ra_ic_weather_rain));
        weatherItems.put("25",
                new WeatherItem("大暴雨-特大暴雨", R.drawable.ra_ic_weather_rain));
        weatherItems.put("26",
                new WeatherItem("小雪-中雪", R.drawable.ra_ic_weather_snow));
        weatherItems.put("27",
                new WeatherItem("中雪-大雪", R.drawable.ra_ic_weather_snow));
        weatherItems.put("28",
                new WeatherItem("大雪-暴雪", R.drawable.ra_ic_weather_snow));
        weatherItems.put("29",
                new WeatherItem("浮尘", R.drawable.ra_ic_weather_sand_storm));
        weatherItems.put("30",
                new WeatherItem("扬沙", R.drawable.ra_ic_weather_sand_storm));
        weatherItems.put("31",
                new WeatherItem("强沙尘暴", R.drawable.ra_ic_weather_sand_storm));
        weatherItems.put("32",
                new WeatherItem("飑", R.drawable.ra_ic_weather_sunny));
        weatherItems.put("33",
                new WeatherItem("龙卷风", R.drawable.ra_ic_weather_sunny));
        weatherItems.put("34",
                new WeatherItem("弱高吹雪", R.drawable.ra_ic_weather_snow));
        weatherItems.put("35",
                new WeatherItem("轻雾", R.drawable.ra_ic_weather_haze));
        weatherItems.put("53",
                new WeatherItem("霾", R.drawable.ra_ic_weather_haze));

        windDirections.put("0", "无风向");
        windDirections.put("1", "东北");
        windDirections.put("2", "东");
        windDirections.put("3", "东南");
        windDirections.put("4", "南");
        windDirections.put("5", "西南");
        windDirections.put("6", "西");
        windDirections.put("7", "西北");
        windDirections.put("8", "北");
        windDirections.put("9", "旋转不定");
    }

    /**
     * Returns null when forecastInfo is null or has no weather code. Otherwise it joins the label,
     * the wind direction plus 风 and the power plus 级 with ·, leaving out any missing part. Weather
     * "07", wind "2" and power "3" give 小雨·东风·3级, while an unmapped code "99" with wind "8" and no
     * power gives ·北风.
     */
    public static String getWeatherDesc(ForecastInfo forecastInfo) {
        String title = null;
        if (forecastInfo != null) {
            String weather = forecastInfo.getWeather();
            if (!StringUtils.isEmpty(weather)) {
                // An unknown code yields an empty label here, so the wind and power parts can
                // still be appended.
                title = weatherItems.get(weather) == null ? "" :
                        weatherItems.get(weather).text;
                // A wind code missing from the table gives null, which the check below skips.
                String wind = windDirections.get(forecastInfo.getWind());
                String realTimePower = forecastInfo.getRealTimePower();
                // Guards against a null label so the text built below never begins with null.
                if (StringUtils.isEmpty(title)) {
                    title = "";
                }

                if (!StringUtils.isEmpty(wind)) {
                    title = title + "·" + wind + "风";
                }

                if (!StringUtils.isEmpty(realTimePower)) {
                    title = title + "·" + realTimePower + "级";
                }
            }
        }

        return title;
    }

    /**
     * Follows the same rules as getWeatherDesc but returns only the label: null for no forecast or
     * no code, empty for an unmapped code.
     */
    public static String getWeatherText(ForecastInfo forecastInfo) {
        String title = null;
        if (forecastInfo != null) {
            String weather = forecastInfo.getWeather();
            if (!StringUtils.isEmpty(weather)) {
                title = weatherItems.get(weather) == null ? "" :
                        weatherItems.get(weather).text;
            }
        }

        return title;
    }

    /**
     * Returns 0 when forecastInfo is null, its code is empty or the code has no entry.
     */
    public static int getWeatherIconRes(ForecastInfo forecastInfo) {
        int iconRes = 0;
        if (forecastInfo != null) {
            String weather = forecastInfo.getWeather();
            if (!StringUtils.isEmpty(weather) && weatherItems.get(weather) != null) {
                iconRes = weatherItems.get(weather).iconRes;
            }
        }

        return iconRes;
    }
}
