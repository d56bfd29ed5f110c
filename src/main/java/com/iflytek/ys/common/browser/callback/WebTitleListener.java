/*
 * Page callback that is handed the page title as a string.
 */
package com.iflytek.ys.common.browser.callback;

public interface WebTitleListener extends WebCallbackBase {

    /**
     * 标题回调
     */
    public void onTitleReceived(String title);

}
