/*
 * Click handler that ErrorView attaches to its settings button; it opens the system settings
 * screen with the standard settings intent action.
 */
package com.iflytek.readassistant.dependency.base.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.iflytek.ys.core.util.log.Logger;

final class SettingsClickListener implements View.OnClickListener {
    final ErrorView errorView;
    final Context context;

    SettingsClickListener(ErrorView errorView, Context context) {
        this.errorView = errorView;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // Any exception from startActivity, such as no activity handling the action, is logged and
        // swallowed so the click never crashes.
        try {
            this.context.startActivity(new Intent("android.settings.SETTINGS"));
        } catch (Exception e) {
            Logger.error("ErrorView", "onClick()| error happened", e);
        }

    }
}
