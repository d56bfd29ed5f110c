// Stand-in for the maker's crash collector (com.iflytek.crashcollect, not served):
// a native crash dump (none are made here).
package com.iflytek.crashcollect.dump;

import org.json.JSONException;
import org.json.JSONObject;

public class DumpEntity {
    public String path;
    public long time;

    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("path", path);
            json.put("time", time);
        } catch (JSONException ignored) {
            // values are plain
        }
        return json;
    }
}
