package com.iflytek.ys.core.util.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An object that writes itself to JSON and reads itself back. Implementations read with either
 * {@link #parseJson} or {@link #fromJson} and write with either {@link #toJson} or
 * {@link #toJsonObject}; each pair defaults to the other.
 */
public interface JsonSerializable {
    default void parseJson(JSONObject json) throws JSONException {
        fromJson(json);
    }

    default void fromJson(JSONObject json) throws JSONException {
        parseJson(json);
    }

    default JSONObject toJson() throws JSONException {
        return toJsonObject();
    }

    default JSONObject toJsonObject() throws JSONException {
        return toJson();
    }

    String toJsonString() throws JSONException;
}
