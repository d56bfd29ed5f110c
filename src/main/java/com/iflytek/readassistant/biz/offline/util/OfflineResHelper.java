/*
 * Static checks used around speaker resource downloads: whether a speaker's voice file exists
 * locally, and whether its engine type is purextts. It also decides whether to run a download at
 * once on wifi or ask first through a dialog.
 */
package com.iflytek.readassistant.biz.offline.util;

import android.app.Activity;

import com.iflytek.readassistant.biz.offline.resinstall.ResPathUtils;
import com.iflytek.readassistant.dependency.dialog.CommonDialogBuilder;
import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.ys.core.zip.FileUtils;
import com.iflytek.ys.core.util.system.NetworkUtils;

/**
 * 和UI相关的helper类
 */
public final class OfflineResHelper {
    public static boolean hasLocalResource(SpeakerInfo speakerInfo) {
        // A null speaker counts as having no local resource.
        return speakerInfo != null &&
                FileUtils.exists(ResPathUtils.getVoiceResPath(speakerInfo.getName()));
    }

    public static boolean isPureTtsSpeaker(SpeakerInfo speaker) {
        // Comparing from the literal side means a null engine type gives false.
        return speaker != null
                && "purextts".equals(speaker.getEngineType());
    }

    /**
     * 如果是wifi，直接运行onConfirmed；否则进行下载提示
     */
    public static void checkWifiAndDownload(Activity ctx, OnConfirmListener l) {
        if (NetworkUtils.isWifi()) {
            l.onConfirmed();
        } else {
            String sizeTextPrefix = "大小约";
            // The size shown in the prompt is 3M when the shared resource file already exists and
            // 12M otherwise.
            String size = OfflineCommonResUtils.isCommonResourceReady() ? "3M" : "12M";
            // Off wifi, the listener is not called here. It is passed to ConfirmDownloadDialog,
            // which calls it when the dialog queries the positive button.
            new CommonDialogBuilder()
                    .setTitle(sizeTextPrefix + size + "，建议在wifi环境下载")
                    .setNegativeText("取消")
                    .setPositiveText("下载")
                    .disableCancel()
                    .setPolicy(new ConfirmDownloadDialog(l))
                    .show(ctx);
        }
    }

}
