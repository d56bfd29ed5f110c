// Stand-in for the maker's common library (com.iflytek.common, not served):
// told the page's title and loading progress.
package com.iflytek.common.browser;

public interface WebChromeListener {
    void onReceivedTitle(WebViewEx view, String title);

    void onProgressChanged(WebViewEx view, int progress);
}
