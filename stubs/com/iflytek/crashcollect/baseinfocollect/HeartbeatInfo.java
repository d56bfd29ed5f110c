// Stand-in for the maker's crash collector (com.iflytek.crashcollect, not served):
// a heartbeat (app start) record.
package com.iflytek.crashcollect.baseinfocollect;

import org.json.JSONException;
import org.json.JSONObject;

public class HeartbeatInfo {
    public long time;
    public String appVersion;
    public String channel;
    public String uid;

    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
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
