/*
 * Wraps one event's tracking URLs as filled by ApiAd.parse.
 */
package com.veldaro.sdk.ad.api;

import java.util.List;

public final class TrackUrls {
    List<String> urls;

    public final List<String> getUrls() {
        return urls;
    }
}
