/*
 * Opens the help pages in the shared browser activity and adds a "go to feedback" action to the
 * title bar. JavaScript is turned on and two script bridges are attached, one of which receives a
 * callback handler that wraps this activity. The page address comes from a settings key, and a
 * built-in address tagged with the app version code is the fallback. Both the title bar button and
 * the page can reach openFeedbackPage, which starts ProductSuggestActivity.
 */
package com.iflytek.readassistant.ui.main.settings.help;

import android.os.Bundle;
import android.view.View;

import com.iflytek.common.lib.settings.SettingsManager;
import com.iflytek.common.lib.utils.env.EnvironmentUtils;
import com.iflytek.readassistant.base.utils.ActivityUtils;
import com.iflytek.readassistant.base.utils.UiUtils;
import com.iflytek.readassistant.ui.browser.CommonBrowserActivity;
import com.iflytek.readassistant.ui.browser.CommonUtilsJsInterface;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.main.settings.ProductSuggestActivity;
import com.iflytek.readassistant.voicereader.R;

import java.text.MessageFormat;

/**
 * 常见帮助界面
 */
public class HelpSettingActivity extends CommonBrowserActivity {

    private PageTitleView titleView;

    /**
     * Created with the activity and handed to the HelpUtils bridge, so page scripts can call back
     * into this screen.
     */
    private HelpPageCallback jsCallback = new HelpPageCallbackHandler(
            this);

    /**
     * 打开反馈页面
     */
    void openFeedbackPage() {
        // Starts the suggestion page with no extras.
        ActivityUtils.startActivity(this, ProductSuggestActivity.class, null);
    }

    @Override
    protected final boolean shouldShowTitleBar() {
        return true;
    }

    @Override
    protected final boolean shouldShowProgress() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enabled after super.onCreate, which is where the inherited webView is expected to exist;
        // without it the bridges below would never be called.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new CommonUtilsJsInterface(HelpSettingActivity.this, webView), "CommonUtils");
        // The names "CommonUtils" and "HelpUtils" are the global objects that page scripts see.
        webView.addJavascriptInterface(new HelpUtilsJsInterface(HelpSettingActivity.this, webView, jsCallback), "HelpUtils");
    }

    @Override
    protected final String getUrl() {
        // 允许通过配置修改地址
        String help_url = MessageFormat.format("http://s1.docs.example/manual/index.html?ver={0}&os=Android",
                Integer.valueOf(EnvironmentUtils.getVersionCode()));
        // A value stored under the config key replaces the built-in address entirely; the version
        // code appears only in the fallback.
        return SettingsManager.getInstance("FLYSETTING").getString(
                "GLOBAL_CONFIG_OPERATOR_MANUAL_URL", help_url);
    }

    @Override
    protected final View getCustomTitleView() {
        titleView = new PageTitleView(this);
        titleView.setTitleTextSize(17.0F)
                .setTitleText("常见帮助").setSidePadding(UiUtils.dip2px(this, 15.0),
                UiUtils.dip2px(this, 15.0)).setRightText("去反馈")
                .setRightTextSize(16.0F).showRightButton(true)
                .setRightTextColor(R.color.ra_color_main).setRightClickListener
                (new FeedbackClickListener(
                        this));
        return titleView;
    }
}
