/*
 * Base activity that shows a single web page chosen by the subclass through getUrl. It uses either
 * a built-in title bar with a back button or a title view the subclass supplies. onCreate finds
 * the views, colours the WebView for the current skin, binds the progress bar, error view and
 * listener through WebViewBinder, and picks the title bar; only then does it load the URL. The
 * back key first steps back through the WebView's history. Skin changes recolour the background
 * and re-run WebViewSkinHelper for the page currently shown.
 */
package com.iflytek.readassistant.ui.browser;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.base.common.util.Logging;
import com.iflytek.common.browser.WebViewBinder;
import com.iflytek.common.browser.WebViewEx;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.WebViewEx2;
import com.iflytek.readassistant.ui.skin.SkinModeManager;
import com.iflytek.readassistant.ui.skin.WebViewSkinHelper;
import com.iflytek.readassistant.voicereader.R;

/**
 * 用于显示简单的webview形式页面的基类
 * 可以自定义标题部分，也可以用默认的标题部分
 */

public abstract class CommonBrowserActivity extends BaseActivity {
    /**
     * 默认标题部分容器
     */
    private LinearLayout defaultTitlePart;
    /**
     * 左上角按钮
     */
    private ImageView leftButton;
    /**
     * 右上角按钮
     */
    private ImageView rightButton;
    /**
     * 标题部分文本
     */
    private TextView titleText;

    /**
     * 自定义标题部分容器
     */
    private FrameLayout customTitlePart;

    /**
     * webview 控件
     */
    protected WebViewEx webView;
    /**
     * 错误界面
     */
    private WebErrorView errorView;
    /**
     * 进度条
     */
    private WebProgressView progressView;
    /**
     * webview影子
     */
    ImageView shadowView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_common_browser);

        //初始化view
        defaultTitlePart = (LinearLayout) findViewById(R.id.common_browser_default_title_part);
        leftButton = (ImageView) findViewById(R.id.common_browser_default_title_left_btn);
        rightButton = (ImageView) findViewById(R.id.common_browser_default_title_right_btn);
        titleText = (TextView) findViewById(R.id.common_browser_default_title_content_text);

        customTitlePart = (FrameLayout) findViewById(R.id.common_browser_custom_title_part);

        // The layout's view is cast to WebViewEx2 and stored in a WebViewEx field, so WebViewEx2
        // has to remain a subclass of WebViewEx.
        webView = (WebViewEx2) findViewById(R.id.common_browser_web_view);
        // Runs after webView is assigned, since applySkinBackground colours it directly.
        applySkinBackground();

        errorView = (WebErrorView) findViewById(R.id.common_browser_web_error_view);
        progressView = (WebProgressView) findViewById(R.id.common_browser_progress_bar);

        shadowView = (ImageView) findViewById(R.id.web_view_shadow);
        // Binding happens before loadUrl, so the progress and errors of the first load reach these
        // views and the listener.
        new WebViewBinder()
                .setProgressView(progressView)
                .setErrorView(errorView)
                .setListener(new BrowserWebListener(this))
                .bind(webView);

        //初始化标题部分
        View customTitleView = getCustomTitleView();
        // getCustomTitleView and getUrl are both called during onCreate, so subclasses must be
        // able to answer them before any of their own onCreate code that runs after super.
        if (customTitleView == null) {
            defaultTitlePart.setVisibility(View.VISIBLE);
            customTitlePart.setVisibility(View.GONE);
            //默认返回部分
            leftButton.setOnClickListener(new BackClickListener(this));
        } else {
            defaultTitlePart.setVisibility(View.GONE);
            customTitlePart.setVisibility(View.VISIBLE);
            // The custom view is added to the frame as is; in this branch the default back button
            // gets no listener.
            customTitlePart.addView(customTitleView);
        }

        webView.loadUrl(getUrl());
        // The default title text is cleared rather than taken from the page.
        titleText.setText(null);
    }

    /**
     * 应用皮肤对应的背景色
     */
    private void applySkinBackground() {
        if (SkinModeManager.getInstance().isDayMode()) {
            webView.setBackgroundColor(getResources().getColor(R.color.color_white_bg));
        } else {
            webView.setBackgroundColor(getResources().getColor(R.color.color_webview_black));
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // If the WebView has history, back goes one page back and consumes the key. Otherwise the
        // key falls through to the activity's normal handling.
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            boolean isCaptured = false;
            //webView回退
            if (webView.canGoBack()) {
                webView.goBack();
                isCaptured = true;
            }
            if (isCaptured) {
                //已经被截获
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final void onSkinChange() {
        String currentUrl = webView.getCurrentUrl();
        Logging.d("CommonBrowserActivity",
                "handleSkinChange()| currentUrl = " + currentUrl);
        // 应用皮肤
        applySkinBackground();
        WebViewSkinHelper.applySkin(webView, shadowView, currentUrl);
    }

    /**
     * 返回需要加载的url
     *
     * @return 需要加载的url
     */
    protected abstract String getUrl();

    /**
     * 返回自定义的标题栏
     * 如果返回null则表示不自定义
     */
    protected abstract View getCustomTitleView();

}
