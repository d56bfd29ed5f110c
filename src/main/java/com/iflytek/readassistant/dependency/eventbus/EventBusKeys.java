/*
 * Int constants naming event buses, where several names share one value and so refer to the same
 * bus. The distinct numbers run from 1 to 55, with 4, 11, 13, 18, 23 and 47 unassigned, and each
 * alias is defined by referring to another constant rather than repeating a number.
 */
package com.iflytek.readassistant.dependency.eventbus;

/**
 * EventBus的key，每个key对应一条独立的总线（见EventBusManager.getBus）。
 * 同一条总线的别名取相同的值。
 */
public final class EventBusKeys {

    private EventBusKeys() {
    }

    /**
     * All values are compile-time constants, so Java copies them into the classes that use them; a
     * changed number only reaches callers that are recompiled.
     */
    public static final int DEFAULT_EVENT = 1;
    public static final int MAIN = 2;
    /**
     * HOME is 3 while HOME_EVENTS is 2, so events posted under one name do not reach subscribers
     * registered under the other.
     */
    public static final int HOME = 3;
    /** 首页事件走主总线：闪屏结束的SplashStatus在MAIN上发出 */
    public static final int HOME_EVENTS = MAIN;
    public static final int BROADCAST = 5;
    public static final int BROADCAST_BUS = BROADCAST;
    /**
     * BROADCAST, BROADCAST_BUS and EVENT_BROADCAST are one bus (5); BROADCAST_BAR is a separate
     * bus (6).
     */
    public static final int EVENT_BROADCAST = BROADCAST;
    public static final int BROADCAST_BAR = 6;
    public static final int OFFLINE = 7;
    /**
     * OFFLINE and OFFLINE_RESOURCE are separate buses (7 and 8).
     */
    public static final int OFFLINE_RESOURCE = 8;
    public static final int DOWNLOAD = 9;
    public static final int DOWNLOAD_BUS = DOWNLOAD;
    public static final int DOCUMENT = 10;
    /**
     * DOCUMENT_LIST, DOCUMENT_CHANGE and LISTEN_FAVORITE all equal DOCUMENT (10), but
     * DOCUMENT_SYNC (12) is its own bus.
     */
    public static final int DOCUMENT_LIST = DOCUMENT;
    public static final int DOCUMENT_SYNC = 12;
    public static final int DOCUMENT_CHANGE = DOCUMENT;
    public static final int SUBSCRIBE = 14;
    public static final int ACCOUNT = 15;
    /**
     * Six names resolve to ACCOUNT (15); DATA_SYNC_LOGIN_SUCCESS below is a different bus (16).
     */
    public static final int USER_SESSION = ACCOUNT;
    public static final int SESSION = ACCOUNT;
    public static final int USER_EVENTS = ACCOUNT;
    public static final int USER_DATA_BUS = ACCOUNT;
    public static final int USER_STATE_CHANGE = ACCOUNT;
    public static final int DATA_SYNC_LOGIN_SUCCESS = 16;
    public static final int SEARCH = 17;
    /**
     * LISTEN_FAVORITE joins the document bus (10), not FAVORITE (19), so FAVORITE subscribers do
     * not see its events.
     */
    public static final int LISTEN_FAVORITE = DOCUMENT;
    public static final int FAVORITE = 19;
    public static final int FAVORITE_CHANGED = FAVORITE;
    public static final int BG_MUSIC = 20;
    public static final int BG_MUSIC_DOWNLOAD = 21;
    public static final int SETTING = 22;
    /**
     * SETTINGS and RADIO_SETTINGS share SETTING's bus (22).
     */
    public static final int SETTINGS = SETTING;
    public static final int RADIO_SETTINGS = SETTING;
    public static final int NOVEL = 24;
    public static final int COUNTDOWN = 25;
    public static final int EXPLORE = 26;
    /** 资讯列表总线（EXPLORE的另一名字） */
    public static final int B = EXPLORE;
    public static final int WEATHER = 27;
    public static final int SPLASH = 28;
    public static final int CHANNEL = 29;
    /** 频道总线（CHANNEL的另一名字） */
    public static final int A = CHANNEL;
    public static final int SYSTEM = 30;
    public static final int SHARE = 31;
    /** 分享总线（SHARE的另一名字） */
    public static final int C = SHARE;
    public static final int PERMISSION = 32;
    public static final int DATABASE = 33;
    public static final int DB_INIT = 34;
    public static final int ARTICLE_LIST = 35;
    public static final int ARTICLE = 36;
    public static final int USER_VOICE = 37;
    public static final int VOICE_LIST_CHANGE = 38;
    public static final int UI = 39;
    public static final int SYNTHESIZE = 40;
    public static final int SPEAKER = 41;
    public static final int SPEAKER_CHANGED = SPEAKER;
    public static final int SKIN = 42;
    public static final int READ_STATE = 43;
    public static final int READ = 44;
    public static final int PLAY_STATE = 45;
    public static final int PLAYLIST_PREPARE = 46;
    /** 热点快讯结果走资讯列表总线 */
    public static final int HOT_EXPRESS = EXPLORE;
    public static final int HEADSET = 48;
    public static final int FONT_CHANGED = 49;
    public static final int FONT_SETTING = FONT_CHANGED;
    public static final int UMENG_STATS = 50;
    public static final int REQUEST = 51;
    public static final int NOTIFICATION = 52;
    /**
     * notificationAction (53) is a different bus from NOTIFICATION (52).
     */
    public static final int notificationAction = 53;
    public static final int COMMON = 54;
    /**
     * A new key needs a number not used above, unless it is meant to share an existing bus.
     */
    public static final int COLUMN = 55;
    /** 轮播图结果走资讯列表总线 */
    public static final int BANNER = EXPLORE;
}
