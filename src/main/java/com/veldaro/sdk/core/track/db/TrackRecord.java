package com.veldaro.sdk.core.track.db;

/**
 * One stored tracking row. All values are kept as strings: the timestamp, the domain string
 * (code), the numeric status code (type) and the JSON payload.
 */
public final class TrackRecord {
    private String timestamp;
    private String code;
    private String type;
    private String payload;

    public final String getTimestamp() {
        return timestamp;
    }

    public final void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public final String getCode() {
        return code;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final String getType() {
        return type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final String getPayload() {
        return payload;
    }

    public final void setPayload(String payload) {
        this.payload = payload;
    }
}
