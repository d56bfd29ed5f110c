/*
 * Events whose tracking URLs ApiAd.track sends.
 */
package com.veldaro.sdk.ad.api;

public enum TrackType {
    LOAD, SHOW, CLICK
}
