/*
 * Holds one ad entry as filled by ApiAd.parse: a landing-page template, base64-encoded JSON
 * publisher content, an app-install flag, optional conversion and deep links, and the entry's
 * tracking URLs. The text getters decode and reparse the publisher content on every call and
 * return null on any failure, so callers must handle null rather than exceptions.
 */
package com.veldaro.sdk.ad.api;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public final class AdItem {
    String landingPage;
    String pubContent;
    boolean isApp;
    String conversionLink;
    String deepLink;
    EventTracking tracking;

    /**
     * Substitutes the view size and touch coordinates into the landing-page template: with width
     * 320 and down-X 15, "w=__WIDTH__&dx=__DOWN_X__" becomes "w=320&dx=15". The patterns are
     * regexes but contain no special characters, so they match literally.
     */
    public final String applyPlaceholders(SizeParams params) {
        String page = this.landingPage.replaceAll("__WIDTH__", String.valueOf(params.width));
        page = page.replaceAll("__HEIGHT__", String.valueOf(params.height));
        page = page.replaceAll("__DOWN_X__", String.valueOf(params.downX));
        page = page.replaceAll("__DOWN_Y__", String.valueOf(params.downY));
        page = page.replaceAll("__UP_X__", String.valueOf(params.upX));
        page = page.replaceAll("__UP_Y__", String.valueOf(params.upY));
        return page;
    }

    public final EventTracking getTracking() {
        return tracking;
    }

    /**
     * Base64-decodes and then reads the bytes as UTF-8. Malformed input throws
     * IllegalArgumentException from Base64.decode, which is not caught here and reaches the
     * getters' catch-all.
     */
    private String decodePubContent() {
        String decoded = null;
        try {
            decoded = new String(Base64.decode(this.pubContent, Base64.DEFAULT), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return decoded;
    }

    public final String getTitle() {
        String title = null;
        try {
            title = new JSONObject(this.decodePubContent()).getString("title");
        } catch (Exception ignored) {
        }
        return title;
    }

    public final String getDescription() {
        String description = null;
        try {
            description = new JSONObject(decodePubContent()).getString("description");
        } catch (Exception ignored) {

        }
        return description;
    }

    /**
     * Reads the url field of the nested icon object; a missing icon key or url yields null.
     */
    public final String getIconUrl() {
        String iconUrl = null;
        try {
            JSONObject obj = new JSONObject(decodePubContent());
            JSONObject iconObj = obj.getJSONObject("icon");
            iconUrl = iconObj.getString("url");
        } catch (Exception ignored) {

        }
        return iconUrl;
    }

    public final String getScreenshotUrl() {
        String screenshotUrl = null;
        try {
            JSONObject obj = new JSONObject(decodePubContent());
            JSONObject screenshotObj = obj.getJSONObject("screenshots");
            screenshotUrl = screenshotObj.getString("url");
        } catch (Exception ignored) {

        }
        return screenshotUrl;
    }
}
