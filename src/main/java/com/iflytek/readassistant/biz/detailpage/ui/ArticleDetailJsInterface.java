/*
 * Exposes methods that JavaScript in the article detail page calls through the WebView bridge:
 * opening a subscription's detail screen, subscribing or unsubscribing, checking subscription
 * state, opening the image preview, reading the app version and starting a share. Calls that carry
 * data pass a JSON string, which parseSubscribeInfo or parseIndex reads. Every bridge method
 * except getVersion first returns early when BrowserActivity.isForeignPage is true for the
 * context. Replies to the page are JSON strings built with JsonBuilder, apart from the null that
 * checkSubscribe returns behind that check. Bad input is logged and dropped rather than thrown.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.content.Context;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.detailpage.ui.thumb.ThumbPreviewActivity;
import com.iflytek.readassistant.biz.detailpage.ui.thumb.ThumbPreviewState;
import com.iflytek.readassistant.biz.explore.ui.detail.SubscribeDetailActivity;
import com.iflytek.readassistant.biz.explore.ui.user.UserSubscribeManager;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeManager;
import com.iflytek.readassistant.route.content.ImageData;
import com.iflytek.readassistant.route.content.SubscribeInfo;
import com.iflytek.ys.core.thread.TaskHandlers;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

import java.util.List;

import org.json.JSONObject;

public class ArticleDetailJsInterface extends WebJsInterfaceBase {
    private static final String TAG = "ArticleDetailJsInterface";

    private static final String VERSION = "version";

    private static final String HAS_SUBED = "hasSubed";

    /**
     * Image list handed to the preview screen when the page reports a tap; startThumb passes it on
     * as given, and the index is not checked against its size.
     */
    private List<ImageData> mLargeImageDataList;

    private ActionCallback mListener;

    public ArticleDetailJsInterface(Context context, WebView webView, List<ImageData> imageDataList, ActionCallback listener) {
        super(context, webView);
        this.mListener = listener;
        this.mLargeImageDataList = imageDataList;
    }

    @JavascriptInterface
    public void startSubscribeDetail(String jsonStr) {
        if (BrowserActivity.isForeignPage(mContext)) {
            return;
        }
        Logger.debug(TAG, "startSubscribeDetail() | jsonString = " + jsonStr);
        SubscribeInfo subscribeInfo = parseSubscribeInfo(jsonStr);
        // parseSubscribeInfo returns null for unparseable JSON and an empty subId when the key is
        // missing, so both cases stop here.
        if (subscribeInfo == null || StringUtils.isEmpty(subscribeInfo.getSubId())) {
            Logger.debug(TAG, "startSubscribeDetail() | subscribeInfo is null");
            return;
        }
        // The subscription travels to SubscribeDetailActivity as a Serializable extra under
        // "EXTRA_SUBSCRIBE_INFO".
        Bundle args = new Bundle();
        args.putSerializable("EXTRA_SUBSCRIBE_INFO", subscribeInfo);
        AndroidUtil.gotoActivity(mContext, SubscribeDetailActivity.class, args);
    }

    @JavascriptInterface
    //订阅|取消订阅js接口
    public void userSubscribe(String jsonStr) {
        if (BrowserActivity.isForeignPage(mContext)) {
            return;
        }
        Logger.debug(TAG, "userSubscribe() | jsonString = " + jsonStr);
        SubscribeInfo subscribeInfo = parseSubscribeInfo(jsonStr);
        if (subscribeInfo == null || StringUtils.isEmpty(subscribeInfo.getSubId())) {
            Logger.debug(TAG, "userSubscribe() | subscribeInfo is null");
            return;
        }
        // hasSubed carries the wanted state, not the current one. A payload without it reads as
        // false and therefore unsubscribes.
        if (subscribeInfo.isHasSubed()) {
            //hasSubed true 为订阅
            SubscribeManager.getInstance().subscribe(subscribeInfo);
        } else {
            //hasSubed false 为取消订阅
            SubscribeManager.getInstance().unsubscribe(subscribeInfo);
        }
    }

    //检测是否已订阅js接口
    @JavascriptInterface
    public String checkSubscribe(String jsonStr) {
        if (BrowserActivity.isForeignPage(mContext)) {
            return null;
        }
        Logger.debug(TAG, "checkSubscribe() | jsonString = " + jsonStr);
        SubscribeInfo subscribeInfo = parseSubscribeInfo(jsonStr);
        if (subscribeInfo == null || StringUtils.isEmpty(subscribeInfo.getSubId())) {
            Logger.debug(TAG, "userSubscribe() | subscribeInfo is null");
            // Bad or id-less input answers {"hasSubed":false} rather than null, so the page always
            // gets parseable JSON (a page of another site than the one opened gets null above).
            return JsonBuilder.create().put(HAS_SUBED, false).toJsonString();
        }

        // The subscribed state comes from UserSubscribeManager's id list with a plain contains
        // check, and an empty or null list means not subscribed.
        UserSubscribeManager userSubscribeManager = UserSubscribeManager.getInstance();
        String subId = subscribeInfo.getSubId();
        boolean isUserSubscribeId = false;
        if (!StringUtils.isEmpty(subId)) {
            List<String> subscribeIds = userSubscribeManager.getSubscribeIdList();
            if (!CollectionUtils.isEmpty(subscribeIds)) {
                isUserSubscribeId = subscribeIds.contains(subId);
            }
        }
        Logger.debug(TAG, "checkSubscribe() | isUserSubscribeId = " + isUserSubscribeId);
        return JsonBuilder.create().put(HAS_SUBED, isUserSubscribeId).toJsonString();
    }

    @JavascriptInterface
    //点击图片js接口
    public void startThumb(String jsonStr) {
        if (BrowserActivity.isForeignPage(mContext)) {
            return;
        }
        Logger.debug(TAG, "startThumb() | jsonString = " + jsonStr);
        // {"index":2} opens the preview at the third image. JSON without an index reads as 0, the
        // first image, while unparseable JSON gives -1 and stops below.
        int index = parseIndex(jsonStr);
        if (index < 0) {
            Logger.debug(TAG, "startThumb() | index = -1");
            return;
        }
        // The position and images go into the ThumbPreviewState singleton before the launch,
        // because the activity is started with no Bundle of arguments.
        ThumbPreviewState.getInstance().setPageIndex(index);
        ThumbPreviewState.getInstance().setItems(mLargeImageDataList);
        AndroidUtil.gotoActivity(mContext, ThumbPreviewActivity.class, null);
    }

    @JavascriptInterface
    public String getVersion() {
        // Not guarded by isForeignPage, so any loaded page can read the version; the reply looks
        // like {"version":...}.
        String version = NetworkUtils.getAppVersion();
        Logger.debug(TAG, "getVersion() | version = " + version);
        return JsonBuilder.create().put(VERSION, version).toJsonString();
    }

    @JavascriptInterface
    public void startShare() {
        if (BrowserActivity.isForeignPage(mContext)) {
            return;
        }
        // Sharing is optional; without a listener the call is ignored. The listener works the
        // WebView, so it runs on the main thread, not on this JavaBridge thread.
        if (mListener != null) {
            TaskHandlers.getMainHandler().post(mListener::onAction);
        }
    }

    /**
     * Builds a SubscribeInfo from subId, subName and hasSubed. Missing keys become empty strings
     * or false, and any exception while parsing, such as from malformed input, gives null.
     */
    private SubscribeInfo parseSubscribeInfo(String jsonString) {
        SubscribeInfo subscribeInfo = new SubscribeInfo();
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            String subId = jsonObject.optString("subId");
            String subName = jsonObject.optString("subName");
            boolean hasSubed = jsonObject.optBoolean(HAS_SUBED);
            subscribeInfo.setSubId(subId);
            subscribeInfo.setName(subName);
            subscribeInfo.setHasSubed(hasSubed);
        } catch (Exception e) {
            subscribeInfo = null;
        }
        return subscribeInfo;
    }

    /**
     * -1 is the failure marker and survives only when parsing throws, since optInt falls back to 0
     * for a missing or non-numeric index.
     */
    private int parseIndex(String jsonString) {
        int index = -1;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            index = jsonObject.optInt("index");
        } catch (Exception e) {
        }
        return index;
    }
}
