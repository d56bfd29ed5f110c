/*
 * Names the ad events sent to the server; reportEvent puts getLabel() in the "event" field and
 * drops some events by ad type.
 */
package com.veldaro.sdk.ad;

public enum AdEvent {
	AD_EVENT_REQUEST("request"),// not reported for banner & video
	AD_EVENT_FILL("fill"),
	AD_EVENT_IMPRESSION("impression"),
	AD_EVENT_CLICK("click"),
    AD_EVENT_VIDEO_START("video_start"),
    AD_EVENT_VIDEO_SKIP("video_skip"),
    AD_EVENT_VIDEO_COMPLETE("video_complete");

	private String label;

	AdEvent(String label) {
		this.label = label;
	}

	public final String getLabel() {
		return label;
	}

}
