/*
 * CommonDialogBuilder.show attaches this to each NewsDialog. On dismissal it asks the builder for
 * its policy, which creates a DefaultButtonPolicy if none was set.
 */
package com.iflytek.readassistant.dependency.dialog;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnDismissListener {

    final CommonDialogBuilder builder;

    DialogDismissListener(CommonDialogBuilder common_dialog_builder) {
        builder = common_dialog_builder;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        builder.getPolicy();
    }
}
