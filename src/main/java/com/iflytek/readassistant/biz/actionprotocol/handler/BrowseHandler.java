/*
 * Opens the in-app browser for a browse scheme action, and queues the map as a pending "browse"
 * action while Home is absent. The url parameter and the optional businessData parameter are
 * URL-decoded, and an image URL is read from the decoded business JSON. When business data is
 * present, the play, add-to-document and more buttons are hidden.
 */
package com.iflytek.readassistant.biz.actionprotocol.handler;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.actionprotocol.core.ActionDispatcher;
import com.iflytek.readassistant.biz.actionprotocol.core.ActionHandler;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.detailpage.ui.EntryType;
import com.iflytek.readassistant.biz.detailpage.ui.FlagType;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.dependency.framework.activity.ActivityStack;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.net.URLDecoder;
import java.util.Map;

/**
 * 根据浏览URL Scheme操作，跳到对应的流程
 */
public final class BrowseHandler extends ActionHandler {

    @Override
    protected final boolean handleImpl(Map<String, String> map) {
        Logger.debug("BrowseHandler", "handleImpl() paramMap = " + map);
        if (!ActivityStack.getInstance().contains(Home.class)) {
            ActionDispatcher.getInstance().addPendingAction("browse", map);
            return false;
        }

        if (map == null) {
            return false;
        }
        String url = map.get("url");
        if (TextUtils.isEmpty(url)) {
            Logger.debug("BrowseHandler", "handleImpl() url is empty");
            return false;
        }
        // 操作位置
        String page = map.get("page");

        String decodedUrl = URLDecoder.decode(url);
        String businessData = map.get("businessData");
        // 解码后的业务数据
        String decodedBusinessData = StringUtils.isEmpty(businessData) ? null : URLDecoder.decode(businessData);
        // 解码后业务数据中文章图片信息
        String imgUrl = JsonUtils.getString(decodedBusinessData, "imgUrl");

        // Id and title are set empty and the title is hidden; page may be null and is passed
        // through unchanged.
        BrowserData browserData = BrowserData.create().setId("").hideTitle().
                setTitle("").setUrl(decodedUrl).setImageUrl(imgUrl).
                setBusinessData(decodedBusinessData).setOperationEntry(page).setEntry(EntryType.URL);
        // 如果业务数据解码后不为空，则屏蔽功能按钮
        if (!TextUtils.isEmpty(decodedBusinessData)) {
            browserData.setPlayFlag(FlagType.FLAG_NOT_SHOW)
                    .setAddToDocFlag(FlagType.FLAG_NOT_SHOW)
                    .setMoreFlag(FlagType.FLAG_NOT_SHOW);
        }
        // Reached whenever a non-empty url is present, so any such action returns true.
        AndroidUtil.gotoBrowser(context, browserData);
        return true;
    }

}
