/*
 * Holds the download link and click id returned when a download-type click is resolved; its string
 * form is for logging.
 */
package com.veldaro.sdk.ad.api;

import java.io.Serializable;

public final class ClickData implements Serializable {
    String dstLink;
    String clickId;

    public final String getDstLink() {
        return dstLink;
    }

    public final String getClickId() {
        return clickId;
    }

    @Override
    public final String toString() {
        return "DataBean{" +
                "dstlink='" + dstLink + '\'' +
                ", clickid='" + clickId + '\'' +
                '}';
    }
}
