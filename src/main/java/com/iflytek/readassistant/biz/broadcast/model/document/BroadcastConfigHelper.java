/*
 * Keeps the document reading speed and opens the speed and speaker dialogs for the current
 * document. The speed is cached in a static field, loaded lazily from the FLYSETTING store
 * (migrating an old-scale value once) and written back on every change. Opening the speaker dialog
 * resets two static flags that SpeakerChosenListener sets and DialogDismissListener reads to
 * decide whether to resume, restart or only mark a restart on the shared DocumentManager.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

import android.app.Activity;

import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog.SpeakerChooseDialog;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog.SpeedChangeDialog;
import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.ys.core.settings.SettingsStore;
import com.iflytek.ys.core.util.log.Logger;

/**
 * <p>
 * Description: 朗读配置管理类（发音人和语速）
 */

public final class BroadcastConfigHelper {
    /**
     * Cached speed in [0, 100]; -1 means not yet loaded, so the first getSpeed call reads or
     * migrates it from the settings store.
     */
    private static int speed = -1;
    /**
     * Shared with the dialog listeners: resumeOnDismiss records whether playback was running when
     * the speaker dialog opened, and speakerChanged records whether a different speaker was
     * picked; showSpeakerDialog resets both each time.
     */
    static boolean resumeOnDismiss;
    static boolean speakerChanged;
    static DocumentManager controller = DocumentManager.getInstance();

    /**
     * 设置语速
     */
    public static void setSpeed(int speed) {
        // The parameter shadows the field, so the argument is clamped before it is cached and
        // stored; e.g. 130 becomes 100 and -5 becomes 0.
        if (speed < 0) {
            speed = 0;
        } else if (speed > 100) {
            speed = 100;
        }
        BroadcastConfigHelper.speed = speed;
        SettingsStore.getInstance("FLYSETTING").putInt("com.iflytek.readassistant.voicereader.KEY_SPEECH_SPEED_NEW", speed);
    }

    /**
     * 获取语速
     *
     * @return 语速
     */
    public static int getSpeed() {
        Logger.d("BroadcastConfigHelper", "getSpeed()");

        if (speed < 0) {
            Logger.d("BroadcastConfigHelper", "getSpeed() speed not init, init it");

            // A value under the old key is migrated only once: it is removed and rewritten under
            // the new key, so later loads take the else branch.
            if (SettingsStore.getInstance("FLYSETTING").contains("com.iflytek.readassistant.voicereader.business.speech.document.SPEECH_SPEED")) {
                Logger.d("BroadcastConfigHelper", "getSpeed() exist old speed, migrate it");
                // 旧语速乘以10后迁移为新语速[0, 100]
                int oldSpeed = SettingsStore.getInstance("FLYSETTING").getInt("com.iflytek.readassistant.voicereader.business.speech.document.SPEECH_SPEED", 5);

                SettingsStore.getInstance("FLYSETTING").remove("com.iflytek.readassistant.voicereader.business.speech.document.SPEECH_SPEED");

                // Old scale times ten, clamped to [0, 100]; e.g. old 7 gives 70 and old 12 gives
                // 100.
                speed = Math.max(0, Math.min(oldSpeed * 10, 100));
                Logger.d("BroadcastConfigHelper", "getSpeed() migrate speed, old = " + oldSpeed + ", new = "
                        + speed);

                SettingsStore.getInstance("FLYSETTING").putInt("com.iflytek.readassistant.voicereader.KEY_SPEECH_SPEED_NEW", speed);
            } else {
                Logger.d("BroadcastConfigHelper", "getSpeed() not exist old speed, return new speed");

                // With no stored speed the default is 50.
                speed = SettingsStore.getInstance("FLYSETTING").getInt("com.iflytek.readassistant.voicereader.KEY_SPEECH_SPEED_NEW", 50);
            }
        }
        return speed;
    }

    /**
     * 显示语速设置对话框
     */
    public static void showSpeedDialog(Activity activity) {
        // Nothing is shown without an activity or a current document.
        if (activity == null || DocumentManager.getInstance().getCurrentDocument() == null) {
            return;
        }

        SpeedChangeDialog speedDialog = new SpeedChangeDialog(activity);
        speedDialog.setSpeed(BroadcastConfigHelper.getSpeed());
        speedDialog.setCallback(new SpeedChangeListener());

        speedDialog.show();
    }


    /**
     * 显示发音人选择对话框
     */
    public static void showSpeakerDialog(Activity activity) {
        if (activity == null || DocumentManager.getInstance().getCurrentDocument() == null) {
            return;
        }

        SpeakerInfo speaker = SpeakerManager.getInstance().getCurrentSpeaker();
        speakerChanged = false;
        // Counts as running only when not finished and playing; DialogDismissListener uses this to
        // choose between resume/restart and merely marking a restart.
        resumeOnDismiss = !controller.isFinished() && controller.isPlaying();

        SpeakerChooseDialog speakerDialog = new SpeakerChooseDialog(activity);
        speakerDialog.setSelectedSpeaker(speaker);
        // The listener keeps the speaker that was current at open time, so it can tell whether the
        // user's choice differs.
        speakerDialog.setSpeakerCallback(new SpeakerChosenListener(speaker));
        speakerDialog.setOnDismissListener(new DialogDismissListener());

        speakerDialog.show();
    }
}
