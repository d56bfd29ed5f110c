/*
 * Holds the large-icon address for a notification action, together with a flag that markLoaded
 * sets.
 */
package com.iflytek.readassistant.biz.push.message.task;

import android.graphics.Bitmap;

import com.iflytek.readassistant.biz.push.message.notice.NoticeAction;

public final class LargeIconTask extends NoticeTask<String, Bitmap> {

    private boolean mIsLoaded;

    public LargeIconTask(NoticeAction action, String largeIcon) {
        super(action, largeIcon);
    }

    public final void markLoaded() {
        mIsLoaded = true;
    }
}
