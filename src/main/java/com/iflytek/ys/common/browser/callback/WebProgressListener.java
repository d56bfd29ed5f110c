/*
 * Page callback that receives each change in load progress as an int.
 */
package com.iflytek.ys.common.browser.callback;

public interface WebProgressListener extends WebCallbackBase {

    /**
     * 进度改变回调
     */
    public void onProgressChanged(int progress);
}
