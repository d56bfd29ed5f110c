/*
 * Renders the "check for updates" row in the settings list and opens a version check dialog when
 * tapped, provided the network is up. A second tap while the dialog reference is still held
 * dismisses it and clears the reference. UpdateDialogDismissListener is attached to the dialog
 * once it is shown.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.content.Context;
import android.util.AttributeSet;

import com.iflytek.common.lib.utils.env.EnvironmentUtils;
import com.iflytek.readassistant.base.utils.UiUtils;
import com.iflytek.readassistant.ui.versioncheck.VersionCheckDialog;

public class VersionCheckSettingView extends CommonSettingView {
    /**
     * 更新弹窗
     */
    VersionCheckDialog updateDialog;

    public VersionCheckSettingView(Context context) {
        this(context, null);
    }

    public VersionCheckSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final int getIconResId() {
        return 0;
    }

    @Override
    protected final String getTitle() {
        return "检查更新";
    }

    @Override
    protected final SettingItemType getItemType() {
        return SettingItemType.VERSION_UPDATE;
    }

    @Override
    protected final void onItemClick() {
        // Without a network only a toast is shown, and the dialog state is left untouched.
        if (EnvironmentUtils.isNetworkAvailable()) {
            // 网络可用
            if (null == updateDialog) {
                updateDialog = new VersionCheckDialog(getContext());
                updateDialog.show();
                // The listener is attached after show(); it receives this row.
                updateDialog
                        .setOnDismissListener(new UpdateDialogDismissListener(this));
            } else {
                updateDialog.dismiss();
                updateDialog = null;
            }
        } else {
            UiUtils.showToast(context, "网络未连接", false);
        }
    }

    @Override
    public final int getTopMargin() {
        // A positive margin marks this row as the start of a group. OtherSetActivity's builder
        // then hides the previous row's divider and inserts a 10dp gap.
        return UiUtils.dip2px(context, 10.0);
    }
}
