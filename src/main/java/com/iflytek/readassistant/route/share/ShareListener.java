package com.iflytek.readassistant.route.share;

import com.iflytek.ys.common.share.model.ShareChannel;

/**
 * 分享回调接口
 */
public interface ShareListener {

    /**
     * 开始分享时调用
     */
    void onStart();

    /**
     * 分享中
     * @param percent
     */
    void onProgress(int percent);

    /**
     * 分享成功
     * @param channel
     * @param url
     * @param message
     */
    void onSuccess(ShareChannel channel, String url, String message);

    /**
     * 分享出错
     * @param channel
     * @param errCode
     * @param errMsg
     */
    void onError(ShareChannel channel, String errCode, String errMsg);

    /**
     * 取消分享
     */
    void onCancel();

    /**
     * 分享结束
     */
    void onFinish();
}
