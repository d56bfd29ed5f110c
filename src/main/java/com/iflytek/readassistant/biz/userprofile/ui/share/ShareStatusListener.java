/*
 * Lets the share list adapter show a loading tip, hide it, or show an error tip on its host
 * screen.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

public interface ShareStatusListener {
    /**
     * 显示loading
     */
    void showLoading(String tips);

    /**
     * 隐藏loading
     */
    void hideLoading();

    /**
     * 显示error
     */
    void showError(String tips);
}
