/*
 * Exposes methods that an article-detail page's JavaScript can call through WebView. The
 * subscription calls parse a JSON string with subId, subName and hasSubed into a SubscribeInfo.
 * They then open the subscription detail page, subscribe or unsubscribe through SubscribeManager,
 * or report whether the id is in UserSubscribeHelper's list. startThumb passes the image list
 * given at construction, plus a chosen index, to ThumbDataManager before opening the preview page.
 * getVersion returns the app version, and startShare forwards to the share listener.
 */
package com.iflytek.readassistant.ui.browser;

import android.content.Context;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.iflytek.base.common.util.Logging;
import com.iflytek.base.common.util.app.AppInfo;
import com.iflytek.readassistant.base.util.ActivityUtils;
import com.iflytek.readassistant.base.util.CheckUtils;
import com.iflytek.readassistant.business.common.LargeImageData;
import com.iflytek.readassistant.business.subscribe.SubscribeInfo;
import com.iflytek.readassistant.business.subscribe.SubscribeManager;
import com.iflytek.readassistant.ui.main.explore.detail.SubscribeDetailActivity;
import com.iflytek.readassistant.ui.main.explore.user.UserSubscribeHelper;
import com.iflytek.readassistant.ui.thumb.ThumbDataManager;
import com.iflytek.readassistant.ui.thumb.ThumbPreviewActivity;

import java.util.List;

import org.json.JSONObject;

/**
 * 文章详情页面js接口
 * 包括版本、订阅、分享、大图浏览等
 */
public class ArticleDetailJsInterface extends BaseJsInterface {

    private static final String TAG = "ArticleDetailJsInterface";
    private static final String VERSION = "version";
    private static final String HAS_SUBED = "hasSubed";
    /**
     * May be null; startShare then does nothing.
     */
    private ShareListener mListener;

    /**
     * Indexes sent by the page in startThumb point into this list.
     */
    private List<LargeImageData> mLargeImageDataList;

    /**
     * 构造函数
     * @param imageDataList 大图浏览数据
     * @param shareListener 分享监听
     */
    public ArticleDetailJsInterface(Context context, WebView webView,
                                    List<LargeImageData> imageDataList, ShareListener shareListener) {
        super(context, webView);
        this.mListener = shareListener;
        this.mLargeImageDataList = imageDataList;
    }

    /**
     * 跳转订阅详情
     * @param jsonString json格式订阅信息
     */
    @JavascriptInterface
    public void startSubscribeDetail(String jsonString){
        Logging.d(TAG
                + "",
                "startSubscribeDetail() | jsonString = " + jsonString);
        SubscribeInfo subscribeInfo = parseSubscribeInfo(jsonString);
        // Malformed JSON (a null result) and a missing subId both stop here without opening a
        // page, because optString gives an empty string for a missing key.
        if (subscribeInfo == null || CheckUtils.isEmpty(subscribeInfo.getId())) {
            Logging.d(TAG
                    + "",
                    "startSubscribeDetail() | subscribeInfo is null");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_SUBSCRIBE_INFO", subscribeInfo);
        ActivityUtils.startActivity(mContext, SubscribeDetailActivity.class, bundle);
    }

    /**
     * 用户点击订阅信息接口
     * @param jsonString json格式订阅信息
     */
    @JavascriptInterface
    public void userSubscribe(String jsonString) {
        Logging.d(TAG + "", "userSubscribe() | jsonString = " + jsonString);
        SubscribeInfo subscribeInfo = parseSubscribeInfo(jsonString);
        if (subscribeInfo == null || CheckUtils.isEmpty(subscribeInfo.getId())) {
            Logging.d(TAG
                    + "",
                    "userSubscribe() | subscribeInfo is null");
            return;
        }
        // The page's hasSubed flag gives the state the user chose: true subscribes and false
        // unsubscribes.
        if (subscribeInfo.isSubscribed()) {
            //用户选择订阅
            SubscribeManager.getInstance().subscribe(subscribeInfo);
        } else {
            //用户取消订阅
            SubscribeManager.getInstance().unsubscribe(subscribeInfo);
        }
    }

    /**
     * 获取是否订阅
     * @param jsonString json格式订阅信息
     * @return 是否订阅信息json
     */
    @JavascriptInterface
    public String checkSubscribe(String jsonString) {
        Logging.d(TAG
                + "",
                "checkSubscribe() | jsonString = " + jsonString);
        SubscribeInfo subscribeInfo = parseSubscribeInfo(jsonString);
        if (subscribeInfo == null || CheckUtils.isEmpty(subscribeInfo.getId())) {
            Logging.d(TAG
                    + "",
                    "userSubscribe() | subscribeInfo is null");
            // Invalid input still gets an answer with hasSubed false, so the page receives a
            // result in every case.
            return new JsonBuilder().put(HAS_SUBED, false).build();
        }
        boolean isUserSubscribeId = false;
        UserSubscribeHelper subscribeHelper = UserSubscribeHelper.getInstance();
        String subscribeId = subscribeInfo.getId();
        if (!CheckUtils.isEmpty(subscribeId)) {
            List<String> subscribeIdList = subscribeHelper.getSubscribeIdList();
            if (!CheckUtils.isEmpty(subscribeIdList)) {
                // A null or empty id list from the helper leaves the answer false.
                isUserSubscribeId = subscribeIdList.contains(subscribeId);
            }
        }
        Logging.d(TAG
                + "",
                "checkSubscribe() | isUserSubscribeId = " + isUserSubscribeId);
        return new JsonBuilder().put(HAS_SUBED, isUserSubscribeId).build();
    }

    /**
     * 大图浏览
     * @param largeImageDataIndex 图片索引
     */
    @JavascriptInterface
    public void startThumb(String largeImageDataIndex) {
        Logging.d(TAG
                + "",
                "startThumb() | jsonString = " + largeImageDataIndex);
        // Only a parse failure yields -1. JSON without an index key gives 0 through optInt, which
        // opens the first image. Example: {"index":2} gives 2, and text that is not JSON gives -1.
        int index = parseIndex(largeImageDataIndex);
        if(index < 0) {
            Logging.d(TAG
                    + "",
                    "startThumb() | index = -1");
            return;
        }
        // Index and list are stored before the activity starts, so the preview page can read them
        // from the manager.
        ThumbDataManager.getInstance().setCurrentIndex(index);
        ThumbDataManager.getInstance().setImageDataList(mLargeImageDataList);

        ActivityUtils.startActivity(mContext, ThumbPreviewActivity.class, null);
    }

    /**
     * 获取app当前版本
     * @return 当前版本json串
     */
    @JavascriptInterface
    public String getVersion() {
        String version = AppInfo.getVersionName();
        Logging.d(TAG + "", "getVersion() | version = " + version);
        return new JsonBuilder().put(VERSION, version)
                .build();
    }

    /**
     * 分享
     */
    @JavascriptInterface
    public void startShare() {
        // The share is only forwarded here; what it does depends on the listener passed to the
        // constructor.
        if (mListener != null) {
            mListener.onShare();
        }

    }

    /**
     * A null or non-JSON argument makes the JSONObject constructor throw, and the catch turns that
     * into a null result. Missing keys fall back to empty strings and false.
     */
    private SubscribeInfo parseSubscribeInfo(String jsonString) {
        SubscribeInfo info = new SubscribeInfo();
        try {
            JSONObject object = new JSONObject(jsonString);

            info.setId(object.optString("subId"));
            info.setName(object.optString("subName"));
            info.setSubscribed(object.optBoolean(HAS_SUBED));
        } catch (Exception e) {
            info = null;
        }
        return info;
    }

    /**
     * Negative values in the JSON pass through unchanged and are also rejected by the index < 0
     * check in startThumb.
     */
    private int parseIndex(String jsonString) {
        int index = -1;
        try {
            JSONObject object = new JSONObject(jsonString);
            index = object.optInt("index");
        } catch (Exception e) {
        }
        return index;
    }
}
