/*
 * Kinds of tracked ad events, each carrying a lowercase label.
 */
package com.veldaro.sdk.ad.nativead;

/**
 * track埋点的事件,每种事件需要记录url的链接。
 */
enum TrackEvent {
  //广告请求fill
  FILL("fill"),
  //广告show
  SHOW("show"),
  //广告点击
  CLICK("click");

  /**
   * Printed in the log line of NativeBase.trackEvent.
   */
  String value;

  TrackEvent(final String value) {
    this.value = value;
  }
}
