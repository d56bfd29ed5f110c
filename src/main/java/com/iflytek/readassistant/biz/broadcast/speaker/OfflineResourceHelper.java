/*
 * Static helpers for offline speakers. They decide whether a speaker uses the purextts engine and
 * whether its voice resource exists on disk, at the path ResPathUtils derives from its name. They
 * also gate a resource download behind a wifi check or a confirm dialog. A null speaker counts as
 * neither offline nor downloaded.
 */
package com.iflytek.readassistant.biz.broadcast.speaker;

import android.app.Activity;

import com.iflytek.readassistant.biz.broadcast.model.document.SpeakerManager;
import com.iflytek.readassistant.biz.offline.resinstall.ResPathUtils;
import com.iflytek.readassistant.dependency.dialog.CommonDialogBuilder;
import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.ys.core.zip.FileUtils;
import com.iflytek.ys.core.util.system.NetworkUtils;

/**
 * 离线发音人工具类
 */
public final class OfflineResourceHelper {

    /**
     * 判断发音人对应的资源是否已安装
     */
    public static boolean isDownloaded(SpeakerInfo speaker) {
        boolean result = false;
        if (speaker != null) {
            // The existence of the path is the whole test, and the file's contents are not
            // examined here.
            result = FileUtils.exists(ResPathUtils.getVoiceResPath(speaker.getName()));
        }
        return result;
    }

    /**
     * 是否是pureXtts引擎
     */
    public static boolean isPureTts(SpeakerInfo speaker) {
        // The match is exact and case-sensitive against "purextts".
        return speaker != null && "purextts".equals(speaker.getEngineType());
    }

    /**
     * 当前选中的发音人是否是离线发音人，并且已经安装资源
     */
    public static boolean isCurrentDownloaded() {
        SpeakerInfo speaker = SpeakerManager.getInstance().getCurrentSpeaker();
        return isPureTts(speaker) && isDownloaded(speaker);
    }

    /**
     * 获取离线发音人的名称(增加"_offline")
     */
    public static String getOfflineName(SpeakerInfo speaker) {
        String name = null;
        if (speaker == null) {
            name = null;
        } else if ("purextts".equals(speaker.getEngineType())) {
            // Only purextts speakers get the suffix, so a speaker named "a" becomes "a_offline"
            // while speakers on other engines keep their name.
            name = speaker.getName() + "_offline";
        } else {
            name = speaker.getName();
        }
        return name;
    }

    /**
     * wifi环境下直接下载；否则弹窗提示资源大小，确认后再下载。
     */
    public static void confirmAndDownload(Activity activity, SpeakerInfo speaker, ConfirmCallback listener) {
        // On wifi the callback runs at once with no dialog, so listener must be non-null here. The
        // dialog path tolerates a null listener.
        if (NetworkUtils.isWifi()) {
            // wifi环境
            listener.onConfirm();
        } else {
            // 非wifi环境，ID为20的发音人资源约4M，其他约2M
            String size = "2M";
            if (speaker != null && "20".equals(speaker.getSpeakerId())) {
                size = "4M";
            }
            // Only the positive side is wired to the listener, through ConfirmDialogListener. The
            // negative text is set with no action attached here.
            new CommonDialogBuilder().setTitle("大小约" + size + "，建议在wifi环境下载").setNegativeText("取消")
                    .setPositiveText("下载").disableCancel().setPolicy(new ConfirmDialogListener(listener)).show(activity);
        }
    }

}
