/*
 * Handles the tracking-URL fetch that NativeBase.load makes. On a valid reply it appends the fill,
 * show and click URLs to the base's lists and then starts the platform load. On an error or a bad
 * reply it reports a load failure to the user instead.
 */
package com.veldaro.sdk.ad.nativead;

import com.veldaro.sdk.core.util.Logger;
import com.veldaro.sdk.core.util.ResultListener;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取广告tracks回调
 */
final class TracksLoadCallback implements ResultListener {
  final NativeBase nativeBase;

  TracksLoadCallback(final NativeBase nativeBase) {
    this.nativeBase = nativeBase;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void onSuccess(final Object result) {
    JSONArray fillTracks, showTracks, clickTracks;
    // Expects a JSON string shaped like
    // {"code":200,"events":{"fill":[...],"show":[...],"click":[...]}}; a missing key or a
    // non-string entry throws and lands in the catch.
    String response = (String) result;
    try {
      JSONObject json = new JSONObject(response);
      if (json.getInt("code") == 200) {
        JSONObject events = json.getJSONObject("events");
        fillTracks = events.getJSONArray("fill");
        showTracks = events.getJSONArray("show");
        clickTracks = events.getJSONArray("click");

        for (int i = 0; i < fillTracks.length(); i++) {
          // URLs are appended: fill ["u1"] and click ["c1","c2"] leave fillTrackUrls as [u1] and
          // clickTrackUrls as [c1, c2].
          nativeBase.fillTrackUrls.add(fillTracks.getString(i));
        }

        for (int i = 0; i < showTracks.length(); i++) {
          nativeBase.showTrackUrls.add(showTracks.getString(i));
        }

        for (int i = 0; i < clickTracks.length(); i++) {
          nativeBase.clickTrackUrls.add(clickTracks.getString(i));
        }
        Logger.info("APNativeBase",
            "track url: " + "\nfill: " + nativeBase.fillTrackUrls
                + "\nshow: " + nativeBase.showTrackUrls
                + "\nclick: " + nativeBase.clickTrackUrls);
        // The platform load starts only after every list is filled, so the FILL tracking in
        // onSuccess finds its URLs. Because the call sits inside the try, any exception it throws
        // also ends in onTracksFailed.
        nativeBase.loadPlatformAd();
      } else {
        onTracksFailed("code is not equal 200");
      }
    } catch (Exception e) {
      e.printStackTrace();
      onTracksFailed("response is not a valid json: " + e.getMessage());
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void onError(final String msg) {
    onTracksFailed(msg);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void onStart() {
    Logger.info("APNativeBase", "getTracks...");
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final void onFinish() {
    //do nothing.
  }

  private void onTracksFailed(final String msg) {
    Logger.info("APNativeBase", "getTracks loadTracksFailed: " + msg);
    // The user sees this fixed message whatever the cause; the real reason is only logged.
    nativeBase.onFailed("ad's load exceeds the limit.");
  }
}
