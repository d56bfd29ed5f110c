/*
 * Shared base for native ads from different platforms: it holds the loaded ad object, relays
 * outcomes to the user's NativeListener, and sends tracking URLs for fill, show and click. load
 * either fetches those URLs first through TracksLoadCallback, which then calls the subclass's
 * loadPlatformAd, or calls loadPlatformAd at once. The subclass reports back through onSuccess or
 * onFailed. The public getters, createView, bindView and expose return null or do nothing until
 * onSuccess has stored an ad. TracksLoadCallback fills the tracking lists, and sendTrack drains
 * them with TrackCallback.
 */
package com.veldaro.sdk.ad.nativead;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.veldaro.sdk.ad.AdSlot;
import com.veldaro.sdk.ad.AdType;
import com.veldaro.sdk.core.APCore;
import com.veldaro.sdk.core.util.ApiLoader;
import com.veldaro.sdk.core.util.Logger;
import com.veldaro.sdk.core.util.MapUtil;
import com.veldaro.sdk.core.util.RequestDispatcher;
import com.veldaro.sdk.ad.util.ImageLoader;
import com.veldaro.sdk.ad.util.TrackRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class NativeBase implements Serializable {
  //activity
  private Activity activity;
  //callback
  private NativeListener listener;
  //广告位
  private AdSlot slot;
  /**
   * Set from the appID constructor argument and sent as the slot parameter of the tracking
   * request.
   */
  private String slotId;
  //creative
  private Object adObject;
  //adtype
  private AdType adType;
  //view width
  private int width = -1;
  /**
   * Stored only by setSize and starting at -1 like width; createView uses its own width argument
   * rather than these fields.
   */
  private int height = -1;
  //是否展示
  private boolean shown = false;

  //埋点URL,fill, show, click
  List<String> fillTrackUrls = new ArrayList<String>();
  /**
   * Each list is filled by TracksLoadCallback and emptied as sendTrack sends it, so each event's
   * URLs go out at most once per fetch.
   */
  List<String> showTrackUrls = new ArrayList<String>();
  List<String> clickTrackUrls = new ArrayList<String>();

  //container
  private ViewGroup container;

  /**
   * Native构造方法
   *
   * @param activity activity
   * @param type     广告类型
   * @param slot     广告位
   * @param listener 回调
   */
  public NativeBase(final Activity activity, final AdType type, final AdSlot slot, final String appID, final NativeListener listener) {
    this.activity = activity;
    this.listener = listener;
    this.slot = slot;
    this.slotId = appID;
    this.adType = type;
    // listener is private and set only here, so rejecting null here means the notify methods below
    // never see a null one.
    if (this.listener == null) {
      throw new RuntimeException(
          "listener should not be null, you might make a mistake here. check again.");
    }
    // getPlatformName runs from this constructor before subclass fields are set, so overrides must
    // not depend on those fields.
    Logger.info("APNativeBase", String.format("new ad platform :%s, appID:%s, slotID: %s, weight :%d.",
        getPlatformName(), slot.getAppId(), slot.getSlotId(), slot.getWeight()));
  }

  /**
   * 获取广告对象
   *
   * @return 广告
   */
  public Object getAd() {
    return adObject;
  }

  public final Activity getActivity() {
    return activity;
  }

  public final AdSlot getSlot() {
    return slot;
  }

  /**
   * track埋点事件
   *
   * @param event 事件
   */
  private void trackEvent(final TrackEvent event) {
    Logger.info("APNativeBase", "track event: " + event.value);
    //获取需要track的urls
    List<String> list = null;
    // Every TrackEvent value has a case, so list is always one of the three fields.
    switch (event) {
      case FILL:
        list = fillTrackUrls;
        break;
      case SHOW:
        list = showTrackUrls;
        break;
      case CLICK:
        list = clickTrackUrls;
        break;
      default:
        break;
    }
    Logger.info("APNativeBase", "track url list is: " + list);
    sendTrack(list);
  }

  /**
   * 逐个发送track，每个请求结束后再发送下一个
   *
   * @param urls 此次事件需要埋点的地址
   */
  void sendTrack(final List<String> urls) {
    // Sends only the first URL, and TrackCallback calls this again with the same list when the
    // request finishes. For example, [a, b] sends a, then b, then stops on the empty list.
    if (!urls.isEmpty()) {
      final String url = urls.get(0);
      // The URL is removed before it is sent, so it is not retried, and a later event of the same
      // kind finds nothing left to send.
      urls.remove(0);
      Logger.info("APNativeBase", "track url:  " + url);
      RequestDispatcher.enqueue(APCore.getContext(), new TrackRequest(url, new TrackCallback(this, urls)));
    }
  }

  /**
   * 广告成功返回，通知用户
   *
   * @param ad 广告对象
   */
  protected final void onSuccess(final Object ad) {
    // The ad is stored before the listener runs, so onAdLoaded can already call the getters and
    // createView.
    adObject = ad;
    Logger.info("APNativeBase", String.format("[success] ad :%s load success.", getPlatformName()));
    if (listener != null) {
      listener.onAdLoaded(this);
    }
    // For ApiNative and for non-native types the lists were never fetched and stay empty, so this
    // sends nothing.
    trackEvent(TrackEvent.FILL);
  }

  /**
   * 广告失败回调，通知用户
   *
   * @param msg 错误信息
   */
  protected final void onFailed(final String msg) {
    Logger.info("APNativeBase",
        String.format("[failed] ad :%s, failed. reason: %s", getPlatformName(), msg));
    if (listener != null) {
      listener.onAdFailed(this, msg);
    }
  }

  /**
   * 广告关闭时回调，通知用户
   */
  protected final void onClose() {
    Logger.info("APNativeBase", String.format("[close] ad :%s close.", getPlatformName()));
    if (listener != null) {
      listener.onClose();
    }
  }

  /**
   * 广告点击时回调，通知用户
   */
  protected final void onClick() {
    Logger.info("APNativeBase", String.format("[click] ad :%s click", getPlatformName()));
    if (listener != null) {
      listener.onClick();
    }
    // CLICK tracking follows the listener call; after the first click the list is already empty.
    trackEvent(TrackEvent.CLICK);
  }

  public final void setSize(final int w, final int h) {
    this.width = w;
    this.height = h;
  }

  public final int getWidth() {
    return width;
  }

  public final int getHeight() {
    return height;
  }

  /**
   * 加载广告
   */
  public final void load() {
    // Only native-type ads from platforms other than ApiNative fetch tracking URLs, through the
    // api_1002 request. TracksLoadCallback then calls loadPlatformAd once the URLs arrive, or
    // reports a failure.
    final boolean shouldTrack = adType == AdType.AD_TYPE_NATIVE && !(this instanceof ApiNative);
    if (shouldTrack) {
      ApiLoader.request(APCore.getContext(), "api_1002",
          MapUtil.buildMap(new String[]{"slot", "placement_id"}, new Object[]{slotId, slot.getSlotId()}),
          new TracksLoadCallback(this));
    } else {
      loadPlatformAd();
    }
  }

  /**
   * 加载广告内部实现，子类需继承。
   */
  protected abstract void loadPlatformAd();


  /**
   * 获取广告标题
   *
   * @return 广告标题
   */
  protected abstract String getTitle();

  /**
   * 获取广告描述
   *
   * @return 广告描述
   */
  protected abstract String getDescription();

  /**
   * 获取广告图标地址
   *
   * @return 广告地址
   */
  protected abstract String getIconUrl();

  /**
   * 获取广告图片地址
   *
   * @return 广告图片地址
   */
  protected abstract String getImageUrl();

  /**
   * 获取广告按钮文案（如立即下载）
   *
   * @return 文案
   */
  protected abstract String getActionText();

  /**
   * 获取广告标题，未加载出来时返回null
   *
   * @return 广告标题
   */
  public final String getTitleIfLoaded() {
    // Each IfLoaded getter returns null until onSuccess has stored an ad, then defers to the
    // subclass getter.
    return getAd() == null ? null : getTitle();
  }

  /**
   * 获取广告描述，未加载出来时返回null
   *
   * @return 广告描述
   */
  public final String getDescriptionIfLoaded() {
    return getAd() == null ? null : getDescription();
  }

  /**
   * 获取广告图标地址，未加载出来时返回null
   *
   * @return 广告地址
   */
  public final String getIconUrlIfLoaded() {
    return getAd() == null ? null : getIconUrl();
  }

  /**
   * 绑定View
   *
   * @param container View所在的上层容器
   */
  public final void bindView(final ViewGroup container) {
    // Does nothing before a load succeeds; GdtNative's bindPlatformView throws.
    if (getAd() != null) {
      bindPlatformView(container);
    }
  }

  /**
   * 绑定View内部实现
   *
   * @param container View所在的上层容器
   */
  protected abstract void bindPlatformView(ViewGroup container);

  /**
   * 获取广告图片地址，未加载出来时返回null
   *
   * @return 广告图片地址
   */
  public final String getImageUrlIfLoaded() {
    return getAd() == null ? null : getImageUrl();
  }

  /**
   * 获取广告按钮文案（如立即下载），未加载出来时返回null
   *
   * @return 文案
   */
  public final String getActionTextIfLoaded() {
    return getAd() == null ? null : getActionText();
  }

  /**
   * 创建View
   *
   * @param container container, 赋值成员以便在其他时机回取出来调用。
   * @param width     这里的width是指广告view的width,
   *                  特殊值 -1, 用以填充容器的宽度,
   *                  不要用 {@link  ViewGroup.LayoutParams#MATCH_PARENT} 或者
   *                  {@link ViewGroup.LayoutParams#WRAP_CONTENT}
   * @return view, 如果广告没有加载成功,或者尚未加载成功,返回null.
   */
  public final View createView(final ViewGroup container, final int width) {
    // The container is kept even when no ad is loaded yet and null is returned.
    this.container = container;
    return getAd() == null ? null : createPlatformView(container, width);
  }

  /**
   * 创建View内部实现，推荐子类继承实现默认的ImageView，不要返回null
   *
   * @param container 广告image所在的上层容器
   * @return ImageView
   */
  protected abstract View createPlatformView(ViewGroup container, final int width);

  /**
   * 创建ImageView
   *
   * @param container 广告image所在的上层容器
   * @param width     同 {@link #createView(ViewGroup, int)}, 这里可以把{@code width} = -1
   * @return ImageView
   */
  protected final View createImageView(final ViewGroup container, final int width) {
    final LinearLayout layout = new LinearLayout(activity);
    layout.setGravity(Gravity.CENTER);
    final ImageView imageView = new ImageView(activity);
    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    // -1 is the value of MATCH_PARENT, so the default fills the container until BitmapLoadCallback
    // sets an exact size.
    layout.addView(imageView, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
    // The image loads asynchronously: the returned layout shows nothing until the callback sets
    // the bitmap, and nothing changes on an error.
    ImageLoader.loadImage(activity, getImageUrlIfLoaded(), new BitmapLoadCallback(this, imageView, container, width));
    return layout;
  }


  /**
   * 使用已有的bitmap创建ImageView
   *
   * @param container 广告image所在的上层容器
   * @param width     同 {@link #createView(ViewGroup, int)}, 这里可以把{@code width} = -1
   * @param b         bitmap
   * @return ImageView
   */
  protected final View createBitmapView(final ViewGroup container, final int width, final Bitmap b) {
    final LinearLayout layout = new LinearLayout(activity);
    layout.setGravity(Gravity.CENTER);
    final ImageView imageView = new ImageView(activity);
    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    imageView.setImageBitmap(b);
    int w = container.getWidth();
    float ratio = b.getWidth() * 1.0F / b.getHeight();
    if (width != -1) {
      w = width;
    }
    // Height keeps the bitmap's aspect ratio, so a 400x200 bitmap at width 720 gives 720x360. A
    // width of -1 takes the container's current width.
    final int h = (int) (w / ratio);
    layout.addView(imageView, new ViewGroup.LayoutParams(w, h));
    return layout;
  }

  /**
   * 广告展示,需要在广告数据加载完成后调用，才能打点成功
   */
  public final void expose() {
    if (getAd() != null) {
      // onExpose runs before shown is set, which lets ApiNative call show only on the first
      // expose.
      onExpose();
      shown = true;
      // SHOW tracking is attempted on each call, but the URLs are removed after the first send, so
      // later calls send none.
      trackEvent(TrackEvent.SHOW);
    }
  }

  /**
   * expose内部实现
   */
  protected abstract void onExpose();

  /**
   * 是否展示过
   *
   * @return true | false
   */
  public final boolean isShown() {
    return shown;
  }

  /**
   * activity回调
   */
  public void onResume() {}

  /**
   * activity回调
   */
  public void onPause() {}

  /**
   * 释放资源
   */
  public void destroy(){}

  /**
   * 获取平台名称
   *
   * @return String
   */
  protected abstract String getPlatformName();

}
