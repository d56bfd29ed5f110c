/*
 * Parses a native ad response into its first item and then drives that item's lifecycle. Image
 * loading goes through callbacks that store bitmaps on this object, touch binding hands clicks to
 * AdTouchListener, and load, show and click events send tracking. Tracking URLs for an event are
 * copied into a list and sent one after another: each request's TrackCallback removes the finished
 * URL and calls sendTrackUrls again. The click and download flags and the bitmap list are shared
 * with the listener and callback classes in this package, which read and update them directly.
 */
package com.veldaro.sdk.ad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.veldaro.sdk.ad.util.ImageLoader;
import com.veldaro.sdk.ad.util.TrackRequest;
import com.veldaro.sdk.core.APCore;
import com.veldaro.sdk.core.util.Logger;
import com.veldaro.sdk.core.util.RequestDispatcher;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ApiAd {
    ApiAdListener listener;
    private int code;
    private List<AdItem> items;
    Bitmap primaryImage;
    Bitmap secondaryImage;
    private View touchView;
    /**
     * Set by AdTouchListener on the first release so click tracking fires once per ad.
     */
    boolean clickTracked = false;
    /**
     * Set by DownloadCallback after a download starts; AdTouchListener then ignores further app-ad
     * taps.
     */
    boolean downloadStarted = false;
    /**
     * Every bitmap the image callbacks stored, kept so recycleBitmaps can release them together.
     */
    List<Bitmap> bitmaps = new ArrayList<Bitmap>();
    Activity activity;

    private ApiAd() {
    }

    /**
     * Returns null if the JSON, code or ads array, or the first ad's landingPage, pubContent,
     * isApp or eventTracking, is missing or mistyped. The optional links and each tracking group
     * fail on their own without affecting the result. An empty ads array gives an ad with null
     * items, which isValid rejects.
     */
    public static ApiAd parse(Activity activity, String jsonData) {
        ApiAd ad = new ApiAd();
        ad.activity = activity;
        try {
            JSONObject topObj = new JSONObject(jsonData);
            ad.code = topObj.getInt("code");
            JSONArray ads = topObj.getJSONArray("ads");
            // Only the first element is read; further ads in the array are ignored.
            if (ads.length() > 0) {
                ad.items = new ArrayList<AdItem>();
                AdItem item = new AdItem();
                JSONObject itemObj = ads.getJSONObject(0);
                String landingPage = itemObj.getString("landingPage");
                String pubContent = itemObj.getString("pubContent");
                item.landingPage = landingPage;
                item.pubContent = pubContent;
                item.isApp = itemObj.getBoolean("isApp");
                try {
                    item.conversionLink = itemObj.getString("conversionLink");
                } catch (Exception ignored) {

                }
                try {
                    item.deepLink = itemObj.getString("deepLink");
                } catch (Exception ignored) {

                }

                JSONObject eventTracking = itemObj.getJSONObject("eventTracking");
                EventTracking tracking = new EventTracking();
                // Key "8" fills clickTrack, "18" fills showTrack and "120" fills loadTrack. A
                // missing key leaves that field null, which track treats as nothing to send.
                try {
                    TrackUrls trackUrls = new TrackUrls();
                    trackUrls.urls = new ArrayList<String>();
                    JSONObject t = eventTracking.getJSONObject("8");
                    JSONArray clickUrls = t.getJSONArray("urls");
                    for (int i = 0; i < clickUrls.length(); i++) {
                        String clickUrl = clickUrls.getString(i);
                        trackUrls.urls.add(clickUrl);
                    }
                    tracking.clickTrack = trackUrls;
                } catch (Exception ignored) {

                }

                try {
                    TrackUrls trackUrls = new TrackUrls();
                    trackUrls.urls = new ArrayList<String>();
                    JSONObject t = eventTracking.getJSONObject("18");
                    JSONArray clickUrls = t.getJSONArray("urls");
                    for (int i = 0; i < clickUrls.length(); i++) {
                        String clickUrl = clickUrls.getString(i);
                        trackUrls.urls.add(clickUrl);
                    }
                    tracking.showTrack = trackUrls;
                } catch (Exception ignored) {

                }

                try {
                    TrackUrls trackUrls = new TrackUrls();
                    trackUrls.urls = new ArrayList<String>();
                    JSONObject t = eventTracking.getJSONObject("120");
                    JSONArray clickUrls = t.getJSONArray("urls");
                    for (int i = 0; i < clickUrls.length(); i++) {
                        String clickUrl = clickUrls.getString(i);
                        trackUrls.urls.add(clickUrl);
                    }
                    tracking.loadTrack = trackUrls;
                } catch (Exception ignored) {

                }

                item.tracking = tracking;

                ad.items.add(item);
            }
        } catch (Exception ignored) {
            ad = null;
        }
        return ad;
    }

    public final Bitmap getSecondaryImage() {
        return secondaryImage;
    }

    public final Bitmap getPrimaryImage() {
        return primaryImage;
    }

    /**
     * Recycles each stored bitmap not already recycled, then empties the list. primaryImage and
     * secondaryImage still refer to the recycled objects afterwards.
     */
    public final void recycleBitmaps() {
        for (Bitmap bitmap : bitmaps) {
            if (bitmap != null) {
                try {
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                } catch (Exception ignored) {

                }
            }
        }
        bitmaps.clear();
    }

    public final void setListener(ApiAdListener listener) {
        this.listener = listener;
    }

    /**
     * Loads the first item's screenshot URL. Call it only on a valid ad, since items is otherwise
     * null or empty and get(0) throws.
     */
    public final void loadPrimaryImage(Context context) {
        AdItem adItem = this.items.get(0);
        String currentSetImageUrl = adItem.getScreenshotUrl();
        ImageLoader.loadImage(context, currentSetImageUrl, new PrimaryImageCallback(this));
    }

    public final void loadSecondaryImage(Context context) {
        AdItem adItem = this.items.get(0);
        String iconUrl = adItem.getIconUrl();
        ImageLoader.loadImage(context, iconUrl, new SecondaryImageCallback(this));
    }

    /**
     * Accepted only with response code 200 and at least one parsed item.
     */
    public final boolean isValid() {
        return code == 200 && items != null && items.size() > 0;
    }

    /**
     * Touches are taken from byView, and its size fills the click placeholders; touchView is only
     * stored here.
     */
    public final void bindTouchView(final View touchView, View byView) {
        this.touchView = touchView;
        byView.setOnTouchListener(new AdTouchListener(this, byView));
    }

    public final List<AdItem> getItems() {
        return this.items;
    }

    /**
     * Sizes are supplied only for clicks; load and show pass null, so their URLs keep any size
     * placeholders. Any exception, such as an ad without items, is swallowed.
     */
    public final void track(TrackType type, SizeParams sizeParams) {
        Logger.logToFile("APIAD", "track send :" + type.name() +
                ",sizeParams:" + sizeParams);
        try {
            // A fresh list is filled so TrackCallback can remove sent URLs without altering the
            // ad's stored tracking lists.
            List<String> urls = new LinkedList<String>();
            switch (type) {
                case LOAD:
                    if (this.items.get(0).getTracking().getLoadTrack() != null) {
                        urls.addAll(this.items.get(0).getTracking().getLoadTrack().getUrls());
                    }
                    break;
                case SHOW:
                    if (this.items.get(0).getTracking().getShowTrack() != null) {
                        urls.addAll(this.items.get(0).getTracking().getShowTrack().getUrls());
                    }
                    break;
                case CLICK:
                    if (this.items.get(0).getTracking().getClickTrack() != null) {
                        urls.addAll(this.items.get(0).getTracking().getClickTrack().getUrls());
                    }
                    break;
            }


            if (urls.size() > 0) {
                sendTrackUrls(urls, sizeParams);
            }
        } catch (Exception ignored) {
        }
    }

    // Sends the first URL; the callback removes it and continues with the rest.
    void sendTrackUrls(List<String> urls, final SizeParams sizeParams) {
        if (urls == null || urls.size() == 0) {
            return;
        }
        String trackUrl = urls.get(0);
        // The dollar sign is escaped because replaceAll takes a regex. "$TS" becomes the current
        // time in milliseconds, taken anew for each URL.
        trackUrl = trackUrl.replaceAll("\\$TS", "" + System.currentTimeMillis());

        if (sizeParams != null) {
            int x = sizeParams.width;
            int y = sizeParams.height;
            int downX = sizeParams.downX;
            int downY = sizeParams.downY;
            int upX = sizeParams.upX;
            int upY = sizeParams.upY;
            trackUrl = trackUrl.replaceAll("__WIDTH__", String.valueOf(x))
                    .replaceAll("__HEIGHT__", String.valueOf(y))
                    .replaceAll("__DOWN_X__", String.valueOf(downX))
                    .replaceAll("__DOWN_Y__", String.valueOf(downY))
                    .replaceAll("__UP_X__", String.valueOf(upX))
                    .replaceAll("__UP_Y__", String.valueOf(upY));
        }

        // The list is handed to the callback, which continues with the next URL once this request
        // finishes, so URLs go out one at a time in order.
        RequestDispatcher.enqueue(APCore.getContext(),
                new TrackRequest(trackUrl, new TrackCallback(this, urls, sizeParams)));
    }

    /**
     * Sends show tracking on every call; unlike click, there is no once-only flag.
     */
    public final void show() {
        Logger.info("APIAD", "api ad show...");
        track(TrackType.SHOW, null);
    }

    public final List<Bitmap> getBitmaps() {
        return this.bitmaps;
    }
}
