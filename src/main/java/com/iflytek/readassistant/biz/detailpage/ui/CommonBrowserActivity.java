/*
 * Base screen for pages shown in a WebView: subclasses supply the first URL and, if they want,
 * their own title bar view. onCreate inflates the layout and binds the views, and it passes the
 * WebView, progress bar, error view and page listener to WebBrowserBuilder. It then picks the
 * title bar and loads getInitialUrl. The back key walks the WebView's history before leaving the
 * screen. A skin change repaints the WebView background and lets DetailPageTracker update the
 * shadow layer and the page's own skin.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.biz.detailpage.util.DetailPageTracker;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.view.WebViewEx2;
import com.iflytek.readassistant.dependency.nightmode.NightModeManager;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.browser.WebBrowserBuilder;
import com.iflytek.ys.common.browser.WebViewEx;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 基础WebView页面，作为一个基类
 */
public abstract class CommonBrowserActivity extends BaseActivity {

    /**
     * Protected so that subclasses can drive the page; the layout's view must be a WebViewEx2,
     * because findViews casts it.
     */
    protected WebViewEx webView;
    private WebErrorView errorView;
    private WebProgressView progressBar;
    private LinearLayout defaultTitlePart;
    private FrameLayout mCustomTitlePart;
    private ImageView mTitleLeftBtn;
    private TextView mTitleContentText;
    @SuppressWarnings("unused")
    private ImageView mTitleRightBtn;
    /**
     * Shadow layer whose visibility DetailPageTracker sets on each skin change.
     */
    ImageView webViewShadow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_common_browser);

        findViews();
        // This is called while the base onCreate is still running, so a subclass must be able to
        // build its title view before any of its own onCreate code that follows the call to super.
        View customTitleView = getCustomTitleView();
        if (customTitleView == null) {
            //默认标题布局
            defaultTitlePart.setVisibility(View.VISIBLE);
            mCustomTitlePart.setVisibility(View.GONE);
            //关闭
            mTitleLeftBtn.setOnClickListener(new CloseClickListener(this));
        } else {
            //自定义标题布局
            defaultTitlePart.setVisibility(View.GONE);
            mCustomTitlePart.setVisibility(View.VISIBLE);
            mCustomTitlePart.addView(customTitleView);
        }
        // The first load comes after findViews has handed the WebView to WebBrowserBuilder
        // together with its progress bar, error view and page listener.
        webView.loadUrl(getInitialUrl());
        mTitleContentText.setText(null);
    }

    private void findViews() {
        defaultTitlePart = findViewById(R.id.common_browser_default_title_part);//默认标题布局
        mTitleLeftBtn = findViewById(R.id.common_browser_default_title_left_btn);//关闭按钮
        mTitleRightBtn = findViewById(R.id.common_browser_default_title_right_btn);
        mTitleContentText = findViewById(R.id.common_browser_default_title_content_text);//中间文本

        mCustomTitlePart = findViewById(R.id.common_browser_custom_title_part);//自定义头布局
        webView = (WebViewEx2) findViewById(R.id.common_browser_web_view);
        // This must follow the webView assignment above, because applyWebViewBackground uses the
        // field.
        applyWebViewBackground();
        errorView = findViewById(R.id.common_browser_web_error_view);//错误提示页面
        progressBar = findViewById(R.id.common_browser_progress_bar);//进度条
        webViewShadow = findViewById(R.id.web_view_shadow);//阴影层

        // 设置WebView外观控件
        new WebBrowserBuilder()
                .setProgressView(progressBar)
                .setErrorView(errorView)
                .setPageListener(new BrowserPageListener(this))
                .setWebView(webView);
    }

    private void applyWebViewBackground() {
        if (!NightModeManager.getInstance(this).isNightMode()) {
            webView.setBackgroundColor(getResources().getColor(R.color.color_white_bg));
        } else {
            webView.setBackgroundColor(getResources().getColor(R.color.color_webview_black));
        }
    }

    protected abstract String getInitialUrl();

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back goes one step back in the WebView history when there is one; otherwise the key goes
        // to the base class.
        if (event.getAction() == KeyEvent.ACTION_UP
                && keyCode == KeyEvent.KEYCODE_BACK) {
            boolean isConsumed = false;
            if (webView.canGoBack()) {
                webView.goBack();
                isConsumed = true;
            }
            if (isConsumed) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final void afterSkinApplied() {
        super.afterSkinApplied();
        String currentUrl = webView.getCurrentUrl();
        Logger.debug("CommonBrowserActivity", "handleSkinChange()"
                + "| currentUrl = " + currentUrl);
        applyWebViewBackground();
        DetailPageTracker.showSkinForWebView(webView, webViewShadow, currentUrl);
    }

    protected abstract View getCustomTitleView();
}
