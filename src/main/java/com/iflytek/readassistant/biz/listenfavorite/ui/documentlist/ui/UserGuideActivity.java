/*
 * Opens the beginner's guide as a web page in the shared browser screen, with swipe-back enabled
 * and a custom title bar. It also exposes two JavaScript bridges, one of which forwards help-page
 * actions to a UserGuideListener.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.biz.detailpage.ui.CommonBrowserActivity;
import com.iflytek.readassistant.biz.detailpage.ui.CommonUtilsJsInterface;
import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;
import com.iflytek.readassistant.biz.settings.help.HelpActionListener;
import com.iflytek.readassistant.biz.settings.help.HelpUtilsJsInterface;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.ys.core.ui.DimenUtils;

/**
 * 新手引导页
 */
public class UserGuideActivity extends CommonBrowserActivity {

    /**
     * Built when the activity is created, so the bridge below can be given it in onCreate.
     */
    private HelpActionListener helpListener = new UserGuideListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate runs first, then the bridges are added to its webView.
        super.onCreate(savedInstanceState);

        // 设置支持H5与js的交互
        webView.getSettings().setJavaScriptEnabled(true);
        // The second argument is the name page scripts use to reach the bridge object, so the page
        // must use "CommonUtils" and "HelpUtils" exactly.
        webView.addJavascriptInterface(new CommonUtilsJsInterface(this, webView),
                "CommonUtils");
        webView.addJavascriptInterface(new HelpUtilsJsInterface(this, webView,
                helpListener), "HelpUtils");
    }

    @Override
    protected final boolean isSwipeEdgeUnlimited() {
        // False limits swipe-back to the screen edge rather than the whole screen.
        return false;
    }

    @Override
    protected final boolean isSwipeBackEnabled() {
        //支持滑动返回
        return true;
    }

    @Override
    protected final String getInitialUrl() {
        // Looks the guide address up in global config under these two keys and passes a built-in
        // address as the fallback.
        return GlobalConfigHelper.getConfigValue(
                "user_guide_url",
                "KEY_ADD_ARTICLE_PAGE_USER_GUIDE_URL",
                "http://static.reader-app.example/guide/index.html");
    }

    @Override
    protected final View getCustomTitleView() {
        // Right text is hidden, so the bar shows only the back image and the title.
        PageTitleView titleView = new PageTitleView(this);
        titleView.setTitleSize(17)
                .setTitle("新手引导")
                .setLeftImagePadding(DimenUtils.dpToPx(this, 15), DimenUtils.dpToPx
                        (this, 15))
                .setRightTextVisible(false);

        return titleView;
    }
}
