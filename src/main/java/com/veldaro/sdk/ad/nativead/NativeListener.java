package com.veldaro.sdk.ad.nativead;

import java.io.Serializable;

/**
 * 给用户的回调接口
 */
public interface NativeListener extends Serializable {
  /**
   * 广告成功时回调，广告可正常使用
   *
   * @param nativeAd 广告
   */
  void onAdLoaded(NativeBase nativeAd);

  /**
   * 广告失败时回调
   *
   * @param nativeAd 广告
   * @param msg      错误信息
   */
  void onAdFailed(NativeBase nativeAd, String msg);

  /**
   * 广告被点击
   */
  void onClick();

  /**
   * 广告关闭时回调
   */
  void onClose();

}
