/*
 * Shows a cancellable progress dialog while VersionCheckManager runs a manual check. A newer
 * version replaces the dialog with a VersionDialog, while no update or a failure closes it with a
 * short toast.
 */
package com.iflytek.readassistant.biz.update.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.iflytek.readassistant.biz.http.request.ResultCallback;
import com.iflytek.readassistant.biz.version.check.VersionCheckListener;
import com.iflytek.readassistant.biz.version.check.VersionCheckManager;
import com.iflytek.readassistant.biz.version.data.entity.VersionCheckType;
import com.iflytek.readassistant.biz.version.data.entity.VersionInfo;
import com.iflytek.readassistant.biz.version.ui.VersionDialog;

/**
 * 手动检查更新：显示“正在检查更新”，有新版本时换成新版本提示，否则提示已是最新版本。
 */
public final class UpdateDialog extends ProgressDialog {

    public UpdateDialog(Context context) {
        super(context);
        setMessage("正在检查更新…");
        setCancelable(true);
    }

    @Override
    public void show() {
        // The dialog is shown before the check starts, so isShowing is already true when a result
        // arrives.
        super.show();
        VersionCheckManager.getInstance(getContext()).checkVersion(VersionCheckType.MANUAL,
                new VersionCheckListener() {
                    @Override
                    public void onShowVersion(VersionCheckType vcType, VersionInfo versionInfo) {
                        // If the user cancelled while the check was running, no version dialog is
                        // opened.
                        if (!isShowing()) {
                            return;
                        }
                        dismiss();
                        new VersionDialog(getContext(), versionInfo).show();
                    }
                }, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        finish("已是最新版本");
                    }

                    @Override
                    public void onFailure(String errorCode) {
                        finish("检查更新失败");
                    }
                });
    }

    /**
     * Dismisses and toasts only while the dialog is still showing, so a check the user cancelled
     * ends silently.
     */
    void finish(String tip) {
        if (isShowing()) {
            dismiss();
            Toast.makeText(getContext(), tip, Toast.LENGTH_SHORT).show();
        }
    }
}
