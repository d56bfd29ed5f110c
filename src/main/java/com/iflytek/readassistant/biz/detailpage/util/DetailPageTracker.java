/*
 * Brings a WebView in line with the current day or night skin. For the bundled detail page, or an
 * address that WebUrlMatchHelper.isHtysUrl accepts, it calls the page's switchSkinMode script. For
 * any other page it shows the shadow image in day mode only.
 */
package com.iflytek.readassistant.biz.detailpage.util;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.detailpage.ui.JsonBuilder;
import com.iflytek.readassistant.dependency.nightmode.NightModeManager;
import com.iflytek.readassistant.dependency.nightmode.WebUrlMatchHelper;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

public final class DetailPageTracker {
    private static final String TAG = "WebAppearanceUtils";
    public static void showSkinForWebView(WebView webView, ImageView shadowView, String url) {
        Logger.debug(TAG, "showSkinForWebView() url = " + url);
        // An empty URL changes nothing and leaves the shadow as it was.
        if (!StringUtils.isEmpty(url)) {
            boolean isSelfUrl = isSelfUrl(url);
            Logger.debug(TAG, "showSkinForWebView()| isSelfUrl= " + isSelfUrl);
            boolean isNightMode = NightModeManager.getInstance(ReadAssistantApp.getAppContext()).isNightMode();
            // The shadow is shown only in day mode on pages that isSelfUrl does not match; night
            // mode or a matched page hides it.
            shadowView.setVisibility((!isNightMode && !isSelfUrl) ? View.VISIBLE : View.GONE);
            //如果是自己的网页，注入JS脚本设置夜间模式
            if (isSelfUrl) {
                //切换肤色后通知HTML页面
                String js = "javascript:switchSkinMode('" + JsonBuilder.create()
                        .put("currentSkinMode", isNightMode ? "night" : "day")
                        .toJsonString() + "')";
                // The page receives a JSON string such as {"currentSkinMode":"night"}, wrapped in
                // single quotes.
                Logger.debug(TAG, "showSkinForWebView() js = " + js);
                webView.loadUrl(js);
            }
        }
    }

    private static boolean isSelfUrl(String url) {
        if (StringUtils.isEmpty(url)) {
            return false;
        }
        String selfHtmlPage = "file:///android_asset/web/base_document_detail_page.html";
        return selfHtmlPage.equals(url) || (WebUrlMatchHelper.getInstance().isHtysUrl(url));
    }
}
