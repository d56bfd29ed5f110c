/*
 * Parses the click-resolution reply; data, ret, clickid and dstlink must all be present, otherwise
 * parse returns null.
 */
package com.veldaro.sdk.ad.api;

import org.json.JSONObject;

public final class ClickResponse {
    private ClickData data;
    /**
     * Starts at -1 so an object not filled from a reply never reports success; only ret 0 counts.
     */
    private int ret = -1;

    public static ClickResponse parse(String responseData) {
        ClickResponse response;
        try {
            JSONObject obj = new JSONObject(responseData);
            JSONObject dataObj = obj.getJSONObject("data");
            response = new ClickResponse();
            ClickData clickData = new ClickData();
            response.data = clickData;
            response.ret = obj.getInt("ret");
            clickData.clickId = dataObj.getString("clickid");
            clickData.dstLink = dataObj.getString("dstlink");
        } catch (Exception ignored) {
            response = null;
        }
        return response;
    }

    public final boolean isSuccess() {
        return this.ret == 0;
    }

    public final ClickData getData() {
        return this.data;
    }
}
