/*
 * Starts playback of content named by a broadcast scheme action. Until Home is in the activity
 * stack, the parameter map is parked with ActionDispatcher as a pending "broadcast" action.
 * Otherwise playMode picks the lookup: "1" fetches an article by id and replies to
 * BroadcastArticleCallback, and "2" fetches a share entry and replies to ShareArticleCallback.
 * Both paths need a network and a current activity, on which a loading dialog is shown until the
 * callback dismisses it.
 */
package com.iflytek.readassistant.biz.actionprotocol.handler;

import android.app.Activity;
import android.text.TextUtils;

import com.iflytek.readassistant.biz.actionprotocol.core.ActionDispatcher;
import com.iflytek.readassistant.biz.actionprotocol.core.ActionHandler;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.subscribe.articlelist.ArticleDetailRequestHelper;
import com.iflytek.readassistant.biz.userprofile.model.request.GetShareDetailRequestHelper;
import com.iflytek.readassistant.dependency.dialog.LoadingDialog;
import com.iflytek.readassistant.dependency.framework.activity.ActivityStack;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.ui.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 根据播报URL Scheme操作，播报对应的内容
 */
public final class BroadcastHandler extends ActionHandler {

    @Override
    protected final boolean handleImpl(Map<String, String> map) {
        Logger.debug("BroadcastHandler", "handleImpl() paramMap = " + map);
        // Checked before the null test, so a null map can also be queued as pending.
        if (!ActivityStack.getInstance().contains(Home.class)) {
            ActionDispatcher.getInstance().addPendingAction("broadcast", map);
            return false;
        }

        if (map == null) {
            return false;
        }
        // The same articleId parameter holds an article id in mode "1" and a share id in mode "2".
        String idParam = map.get("articleId");
        String playMode = map.get("playMode");
        // For example playMode "1" with articleId "abc" sends one detail request for "abc"; the
        // reply arrives later in BroadcastArticleCallback, not in this method.
        if ("1".equals(playMode)) {
            Logger.debug("BroadcastHandler", "startUrlSchemeBroadcast()");
            if (TextUtils.isEmpty(idParam)) {
                Logger.debug("BroadcastHandler", "startUrlSchemeBroadcast() articleId is empty");
                return false;
            }
            if (!NetworkUtils.isNetworkAvailable()) {
                ToastUtils.show(context, "网络未连接");
                return false;
            } else {
                Activity currentActivity = ActivityStack.getInstance().getCurrentActivity();
                // With no current activity, no dialog is shown and no request is made, yet the
                // method still returns true below.
                if (currentActivity != null) {
                    LoadingDialog progressDialog = new LoadingDialog(currentActivity);
                    progressDialog.setHint("正在获取内容");
                    progressDialog.show();
                    ArticleDetailRequestHelper requestHelper = new ArticleDetailRequestHelper();
                    // The callback gets the dialog to dismiss and the activity to launch the
                    // player from.
                    requestHelper.requestDetailByArticleId("2", idParam,
                            new BroadcastArticleCallback(this, progressDialog, currentActivity));
                }
            }
            return true;
        }

        if ("2".equals(playMode)) {
            Logger.debug("BroadcastHandler", "startShareArticleBroadcast()");
            if (TextUtils.isEmpty(idParam)) {
                Logger.debug("BroadcastHandler", "startShareArticleBroadcast() shareId is empty");
                return false;
            }
            if (!NetworkUtils.isNetworkAvailable()) {
                ToastUtils.show(context, "网络未连接");
                return false;
            } else {
                Activity currentActivity = ActivityStack.getInstance().getCurrentActivity();
                if (currentActivity != null) {
                    LoadingDialog progressDialog = new LoadingDialog(currentActivity);
                    progressDialog.setHint("正在获取内容");
                    progressDialog.show();
                    GetShareDetailRequestHelper requestHelper = new GetShareDetailRequestHelper();
                    // The share request takes a list of ids; here it holds exactly the one id from
                    // the map.
                    List<String> shareIds = new ArrayList<String>();
                    shareIds.add(idParam);
                    requestHelper.sendRequest(shareIds, true, null,
                            new ShareArticleCallback(this, progressDialog, currentActivity));
                }
            }
            return true;
        }
        // Any other playMode, including a missing one, is not handled.
        return false;
    }

}
