/*
 * Conversion stages reported after a download click, each carrying the id substituted for
 * __ACTION_ID__.
 */
package com.veldaro.sdk.ad.api;

public enum ConversionAction {
    // 开始下载 5 安装完成 6 下载完成 7
    DOWNLOAD_START(5),
    DOWNLOAD_COMPLETE(7),
    INSTALL_COMPLETE(6);

    private int actionId;

    ConversionAction(int actionId) {
        this.actionId = actionId;
    }

    public final int getActionId() {
        return this.actionId;
    }
}
