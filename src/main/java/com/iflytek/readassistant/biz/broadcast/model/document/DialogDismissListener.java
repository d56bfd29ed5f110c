/*
 * Decides what happens to playback when the speaker dialog closes, using the flags
 * BroadcastConfigHelper set when it opened. If playback was running it restarts after a speaker
 * change or a pending restart and otherwise resumes; if not, a changed speaker only marks a
 * restart for later.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

import android.content.DialogInterface;

/**
 * <p>
 * Description: 对话框关闭回调接口
 */

final class DialogDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (BroadcastConfigHelper.resumeOnDismiss) {
            if (BroadcastConfigHelper.speakerChanged) {
                BroadcastConfigHelper.controller.restart();
            } else if (BroadcastConfigHelper.controller.isRestartNeeded()) {
                BroadcastConfigHelper.controller.restart();
            } else {
                BroadcastConfigHelper.controller.resume();
            }
        } else {
            if (BroadcastConfigHelper.speakerChanged) {
                BroadcastConfigHelper.controller.markRestartNeeded();
            }
        }
    }

}
