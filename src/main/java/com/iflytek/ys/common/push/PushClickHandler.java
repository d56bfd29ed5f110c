/*
 * Handles taps on push notifications that carry a custom action. The message is logged, wrapped in
 * a PushMessage and handed to the listener's onCustomAction.
 */
package com.iflytek.ys.common.push;

import android.content.Context;

import com.iflytek.ys.core.util.log.Logger;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

final class PushClickHandler extends UmengNotificationClickHandler {
    final UmengPushWrapper wrapper;
    private PushListener listener;

    /**
     * The listener may be null; it is checked before it is used.
     */
    public PushClickHandler(UmengPushWrapper umengPushWrapper, PushListener pushListener) {
        this.wrapper = umengPushWrapper;
        this.listener = pushListener;
    }

    /**
     * The Umeng superclass calls this for a custom click action. A null message is neither logged
     * nor forwarded, and with a null listener nothing is forwarded.
     */
    public void dealWithCustomAction(Context context, UMessage uMessage) {
        if (uMessage != null) {
            Logger.debug("UmengPushWrapperImpl", "NoticitionClickHandler dealWithCustomAction umessage = " + uMessage.getRaw().toString());
        }
        if (this.listener != null && uMessage != null) {
            PushMessage pushMessage = new PushMessage(uMessage);
            if (this.listener != null) {
                this.listener.onCustomAction(pushMessage);
            }
        }
    }
}
