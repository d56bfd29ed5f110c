// Stand-in for the maker's common library (com.iflytek.common, not served):
// a WebView that remembers the URL of the page it is showing (getCurrentUrl) and can be released.
package com.iflytek.common.browser;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class WebViewEx extends WebView {
    String currentUrl;

    public WebViewEx(Context context) {
        super(context);
    }

    public WebViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getCurrentUrl() {
        return currentUrl != null ? currentUrl : getUrl();
    }

    @Override
    public void loadUrl(String url) {
        if (url != null && !url.startsWith("javascript:")) {
            currentUrl = url;
        }
        super.loadUrl(url);
    }

    public void release() {
        stopLoading();
        removeAllViews();
        destroy();
    }
}
