// Stand-in for the Umeng push SDK (com.umeng.message, not on Maven Central):
// a push message, read from the JSON the push service sends: msg_id, display_type, alias, body
// (title, ticker, text, custom, play_vibrate/lights/sound, after_open, url, activity) and extra.
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Parses a push message from JSON and keeps the source object. A missing msg_id throws
 * JSONException, display_type falls back to notification, body strings fall back to null, and play
 * flags default to true, though they stay false when there is no body.
 */
public class UMessage {
    public static final String DISPLAY_TYPE_NOTIFICATION = "notification";
    public static final String DISPLAY_TYPE_CUSTOM = "custom";

    public String msg_id;
    public String display_type;
    public String alias;
    public String title;
    public String ticker;
    public String text;
    public String custom;
    public String after_open;
    public String url;
    public String activity;
    public boolean play_vibrate;
    public boolean play_lights;
    public boolean play_sound;
    public Map<String, String> extra;
    private final JSONObject raw;

    public UMessage(JSONObject json) throws JSONException {
        raw = json;
        msg_id = json.getString("msg_id");
        display_type = json.optString("display_type", DISPLAY_TYPE_NOTIFICATION);
        alias = json.optString("alias", null);
        JSONObject body = json.optJSONObject("body");
        if (body != null) {
            title = body.optString("title", null);
            ticker = body.optString("ticker", null);
            text = body.optString("text", null);
            custom = body.optString("custom", null);
            after_open = body.optString("after_open", null);
            url = body.optString("url", null);
            activity = body.optString("activity", null);
            play_vibrate = "true".equalsIgnoreCase(body.optString("play_vibrate", "true"));
            play_lights = "true".equalsIgnoreCase(body.optString("play_lights", "true"));
            play_sound = "true".equalsIgnoreCase(body.optString("play_sound", "true"));
        }
        JSONObject extras = json.optJSONObject("extra");
        if (extras != null) {
            extra = new HashMap<String, String>();
            Iterator<String> keys = extras.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                extra.put(key, extras.getString(key));
            }
        }
    }

    public JSONObject getRaw() {
        return raw;
    }
}
