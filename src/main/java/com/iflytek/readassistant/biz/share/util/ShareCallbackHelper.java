/*
 * Wrappers that forward progress, finish and share-result events to a ShareListener, doing nothing
 * when the listener is null.
 */
package com.iflytek.readassistant.biz.share.util;

import com.iflytek.readassistant.route.share.ShareListener;
import com.iflytek.ys.common.share.model.ShareChannel;

/**
 * 分享回调监听工具类
 *
 */
public final class ShareCallbackHelper {

    public static void notifyProgress(ShareListener listener, int progress) {
        if (listener != null) {
            listener.onProgress(progress);
        }
    }

    public static void notifyFinished(ShareListener listener) {
        if (listener != null) {
            listener.onFinish();
        }
    }

    /**
     * The channel, result and error text all go to the listener's onError, whatever the result
     * value.
     */
    public static void notifyShare(ShareListener shareListener, ShareChannel shareChannel,
                                   String shareResult, String errorInfo) {
        if (shareListener != null) {
            shareListener.onError(shareChannel, shareResult, errorInfo);
        }
    }
}
