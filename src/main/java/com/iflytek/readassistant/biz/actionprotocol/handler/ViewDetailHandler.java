/*
 * Handles a view-detail scheme action. While Home is absent the map is queued as a pending
 * "viewDetail" action; otherwise a non-empty articleId and a network are required. It then shows a
 * loading dialog on the current activity and requests the article by id. ViewDetailCallback
 * receives the dialog, the URL-decoded extra and the original parameter map.
 */
package com.iflytek.readassistant.biz.actionprotocol.handler;

import android.app.Activity;
import android.text.TextUtils;

import com.iflytek.readassistant.biz.actionprotocol.core.ActionDispatcher;
import com.iflytek.readassistant.biz.actionprotocol.core.ActionHandler;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.subscribe.articlelist.ArticleDetailRequestHelper;
import com.iflytek.readassistant.dependency.dialog.LoadingDialog;
import com.iflytek.readassistant.dependency.framework.activity.ActivityStack;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.ui.ToastUtils;

import java.net.URLDecoder;
import java.util.Map;

/**
 * 根据查看详情URL Scheme操作，跳到对应的流程
 */
public final class ViewDetailHandler extends ActionHandler {

    @Override
    protected final boolean handleImpl(Map<String, String> map) {
        Logger.debug("ViewDetailHandler", "handleImpl() paramMap = " + map);
        if (!ActivityStack.getInstance().contains(Home.class)) {
            ActionDispatcher.getInstance().addPendingAction("viewDetail", map);
            return false;
        }

        if (map == null) {
            return false;
        }
        String articleId = map.get("articleId");
        if (TextUtils.isEmpty(articleId)) {
            Logger.debug("ViewDetailHandler", "handleImpl() articleId is empty");
            return false;
        }

        String extra = map.get("extra");
        // Decoded only when present, so a missing extra reaches the callback as null and an empty
        // one stays empty.
        if (!TextUtils.isEmpty(extra)) {
            extra = URLDecoder.decode(extra);
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.show(context, "网络未连接");
            return false;
        } else {
            Activity currentActivity = ActivityStack.getInstance().getCurrentActivity();
            // Without a current activity nothing is requested, yet true is still returned.
            if (currentActivity != null) {
                LoadingDialog progressDialog = new LoadingDialog(currentActivity);
                progressDialog.setHint("正在获取内容");
                progressDialog.show();
                ArticleDetailRequestHelper requestHelper = new ArticleDetailRequestHelper();
                // The untouched parameter map is passed along with the decoded extra.
                requestHelper.requestDetailByArticleId(
                        "2", articleId, new ViewDetailCallback(this, progressDialog, extra, map));
            }
        }
        return true;
    }

}
