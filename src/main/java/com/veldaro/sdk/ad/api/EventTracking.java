/*
 * Groups an ad item's tracking URL lists by event; any group can be null when its key was absent
 * from the response.
 */
package com.veldaro.sdk.ad.api;

public final class EventTracking {
    TrackUrls loadTrack;
    TrackUrls showTrack;
    TrackUrls clickTrack;


    public final TrackUrls getLoadTrack() {
        return loadTrack;
    }

    public final TrackUrls getShowTrack() {
        return showTrack;
    }

    public final TrackUrls getClickTrack() {
        return clickTrack;
    }
}
