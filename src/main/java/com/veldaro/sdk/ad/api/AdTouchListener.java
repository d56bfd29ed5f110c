/*
 * Turns touches on the bound ad view into the click flow. A press records coordinates; a release
 * records its own, notifies the ad listener, sends click tracking once per ad, and fills the first
 * item's landing-page template with the view size and both points. For app ads it refuses while a
 * download is under way, asks for confirmation off Wi-Fi unless APAD.isEnabled() is true, or
 * requests the download address directly through DownloadCallback. For other ads it tries the deep
 * link and falls back to opening the landing page.
 */
package com.veldaro.sdk.ad.api;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.veldaro.sdk.ad.APAD;
import com.veldaro.sdk.ad.util.TrackRequest;
import com.veldaro.sdk.core.APCore;
import com.veldaro.sdk.core.util.DeviceUtils;
import com.veldaro.sdk.core.util.Logger;
import com.veldaro.sdk.core.util.RequestDispatcher;

final class AdTouchListener implements View.OnTouchListener {
    final ApiAd apiAd;
    final View view;
    /**
     * Coordinates of the latest press and release, truncated to whole pixels relative to the view.
     * They persist across gestures, so a release without a preceding press reuses old press
     * values.
     */
    int downX;
    int downY;
    int upX;
    int upY;

    AdTouchListener(ApiAd apiAd, View view) {
        this.apiAd = apiAd;
        this.view = view;
        this.downX = 0;
        this.downY = 0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                upX = (int) event.getX();
                upY = (int) event.getY();

                // The listener may be null when none was set; the click flow continues either way.
                if (this.apiAd.listener != null) {
                    this.apiAd.listener.onClick();
                }

                final SizeParams sizeParams = new SizeParams(view.getWidth(),
                        view.getHeight(), upX, upY, downX, downY);
                // clickTracked lives on the ApiAd, so repeated taps report the click URLs only on
                // the first release.
                if (!apiAd.clickTracked) {
                    apiAd.clickTracked = true;
                    this.apiAd.track(TrackType.CLICK, sizeParams);
                }
                // Only the first item is used; ApiAd.parse never stores more than one.
                final String landingPage = apiAd.getItems().get(0).applyPlaceholders(sizeParams);
                Logger.info("APIAD", "api ad view clicked，landingPage:" + landingPage);
                if (apiAd.getItems().get(0).isApp) {
                    // downloadStarted is set by DownloadCallback once a download address was
                    // obtained. Later taps only show a toast and consume the event.
                    if (apiAd.downloadStarted) {
                        Logger.info("APIAD",
                                "api ad type is download type and download event has been" +
                                        " triggered before, no further click handled, ignore.");
                        try {
                            Toast.makeText(APCore.getContext(), "下载中，请稍候，下载完成后会提示您安装", Toast.LENGTH_LONG).show();
                        } catch (Exception ignore) {

                        }
                        return true;
                    }
                    boolean isWifi = DeviceUtils.isWifi(APCore.getContext());
                    // Off Wi-Fi with APAD.isEnabled() false, the user must confirm before the
                    // request is sent. On Wi-Fi, or with that flag true, the request goes out at
                    // once.
                    boolean forceMobileDownload = APAD.isEnabled();
                    if (!isWifi && !forceMobileDownload) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(apiAd.activity);
                        builder
                                .setMessage("是否确认下载此应用")
                                .setPositiveButton("确定", new ConfirmClickListener(this, landingPage))
                                .setNegativeButton("取消", new CancelClickListener(this))
                                .setCancelable(false)
                                .create()
                                .show();

                    } else {
                        Logger.info("APIAD",
                                "api ad type is download type, start download.");
                        // The landing page is requested rather than opened; DownloadCallback
                        // parses the reply for the real download link and click id.
                        RequestDispatcher.enqueue(apiAd.activity, new TrackRequest(landingPage,
                                new DownloadCallback(apiAd)));
                    }
                } else {
                    Logger.info("APIAD",
                            "api ad type is landingPage, open in browser.");
                    String deepLink = apiAd.getItems().get(0).deepLink;
                    if (deepLink != null && !deepLink.equals("")) {
                        Logger.info("APIAD",
                                "deepLink类型，尝试打开应用...");
                        final Intent oIntent;
                        try {
                            // Clearing component and selector and adding the browsable category
                            // limits the parsed link to activities that accept browsable intents,
                            // rather than any component named inside the link.
                            oIntent = Intent.parseUri(deepLink, 0);
                            oIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                            oIntent.setComponent(null);
                            oIntent.setSelector(null);
                            // If no activity resolves, or parsing throws, both paths fall back to
                            // the landing page.
                            if (oIntent.resolveActivity(APCore.getContext()
                                    .getPackageManager()) != null) {
                                Logger.info("APIAD",
                                        "deepLink对应的应用有安装，尝试打开..");
                                oIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                apiAd.activity.startActivity(oIntent);
                            } else {
                                Logger.info("APIAD",
                                        "deepLink对应的应用未安装，打开landingPage");
                                openLandingPage(landingPage);
                            }
                        } catch (Exception e) {
                            Logger.info("APIAD",
                                    "deepLink打开处理过程中发生异常，打开landingPage...");
                            openLandingPage(landingPage);
                        }
                    } else {
                        Logger.info("APIAD",
                                "非deepLink类型，直接打开浏览器");
                        openLandingPage(landingPage);
                    }
                }
                break;
            default:
                break;
        }
        // Every event is consumed, including moves and cancels, so the view gets no touch handling
        // of its own.
        return true;
    }

    /**
     * Opens the filled landing page with ACTION_VIEW from the ad's activity, letting the system
     * pick the handler.
     */
    private void openLandingPage(String landingPage) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(landingPage);
        intent.setData(uri);
        apiAd.activity.startActivity(intent);
    }
}
