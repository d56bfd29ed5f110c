// Stand-in for the maker's common library (com.iflytek.common, not served):
// told when a page starts and finishes loading, and when it fails.
package com.iflytek.common.browser;

public interface WebPageListener {
    void onPageStarted(WebViewEx view, String url);

    void onPageFinished(WebViewEx view, String url);

    void onReceivedError(WebViewEx view, int errorCode, String description, String failingUrl);
}
