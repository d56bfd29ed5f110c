/*
 * Dismiss listener for the version-check dialog that forwards the dismissal to
 * VersionCheckSettingView through its static handleDismiss.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.DialogInterface;

/**
 * 对话框消失监听器
 */
final class VersionCheckDismissListener implements DialogInterface.OnDismissListener {
    final VersionCheckSettingView settingView;

    VersionCheckDismissListener(VersionCheckSettingView settingView) {
        this.settingView = settingView;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // The view is passed explicitly, so the static handler acts on the row that showed the
        // dialog.
        VersionCheckSettingView.handleDismiss(this.settingView);
    }
}
