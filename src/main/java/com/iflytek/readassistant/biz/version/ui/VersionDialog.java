/*
 * Wraps an AlertDialog that announces a new version. The constructor builds the dialog once from a
 * VersionInfo, and show displays it. The positive button calls openDownload, which checks the URL
 * and then asks the system to view it. Failures are reported with a short toast instead of being
 * thrown.
 */
package com.iflytek.readassistant.biz.version.ui;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.iflytek.readassistant.biz.version.data.entity.VersionInfo;
import com.iflytek.ys.core.util.StringUtils;

/**
 * 新版本提示：版本号和更新说明，“立即更新”打开下载地址。
 */
public final class VersionDialog {
    private final AlertDialog dialog;

    public VersionDialog(final Context context, final VersionInfo versionInfo) {
        // A null info or a null name or description becomes empty text, so the title and message
        // never read "null".
        String name = versionInfo == null || versionInfo.getVersionName() == null ? "" : versionInfo.getVersionName();
        String desc = versionInfo == null || versionInfo.getDescription() == null ? "" : versionInfo.getDescription();
        dialog = new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + name)
                .setMessage(desc)
                .setNegativeButton("以后再说", null)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        openDownload(context, versionInfo);
                    }
                })
                .create();
    }

    /**
     * A null info or an empty download URL stops here with a toast, so Uri.parse is never given a
     * null address.
     */
    static void openDownload(Context context, VersionInfo versionInfo) {
        if (versionInfo == null || StringUtils.isEmpty(versionInfo.getDownloadUrl())) {
            Toast.makeText(context, "下载地址无效", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(versionInfo.getDownloadUrl())));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "无法打开下载地址", Toast.LENGTH_SHORT).show();
        }
    }

    public void show() {
        dialog.show();
    }
}
