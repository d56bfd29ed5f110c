// Stand-in for the maker's crash collector (com.iflytek.crashcollect, not served):
// one collected crash.
package com.iflytek.crashcollect.collectcontrol;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashInfo {
    public String crashType;
    public String thread;
    public String exceptionType;
    public String message;
    public String stack;
    public long time;
    public String appVersion;
    public String channel;
    public String uid;

    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("crashtype", crashType);
            json.put("thread", thread);
            json.put("exception", exceptionType);
            json.put("message", message);
            json.put("stack", stack);
            json.put("time", time);
            json.put("version", appVersion);
            json.put("channel", channel);
            json.put("uid", uid);
        } catch (JSONException ignored) {
            // values are plain
        }
        return json;
    }
}
