package com.iflytek.readassistant.biz.home.main.guide;

/**
 * The screens an intent to Home can ask for (HomeIntentHelper); held until the splash is gone.
 */
public enum HomeEntry {
    COPY_READ,
    BROADCAST,
    MORNING_NEWS,
    OFFLINE_SETTING,
    URL_SCHEME_BROADCAST,
    PROTOCOL_INTENT,
    LOGIN
}
