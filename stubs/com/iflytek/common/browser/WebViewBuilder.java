// Stand-in for the maker's common library (com.iflytek.common, not served):
// the same binding as WebViewBinder, with the page and chrome listeners set apart.
package com.iflytek.common.browser;

import android.view.View;

public class WebViewBuilder extends WebViewBinder {
    public WebViewBuilder setPageListener(Object listener) {
        pageListener = listener;
        return this;
    }

    public WebViewBuilder setChromeListener(Object listener) {
        chromeListener = listener;
        return this;
    }

    @Override
    public WebViewBuilder setProgressView(View view) {
        super.setProgressView(view);
        return this;
    }

    @Override
    public WebViewBuilder setErrorView(View view) {
        super.setErrorView(view);
        return this;
    }
}
