/*
 * Click handler for one CommonMoreDialog entry. It keeps the entry's index, and on a tap it passes
 * the index, the view and the dialog's data to the dialog's listener, then dismisses the dialog.
 */
package com.iflytek.readassistant.dependency.dialog;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {

    final CommonMoreDialog dialog;
    final int index;

    ItemClickListener(CommonMoreDialog common_more_dialog, int i) {
        dialog = common_more_dialog;
        index = i;
    }

    @Override
    public final void onClick(View view) {
        // The callback runs before dismiss, so the view is still in the dialog's layout. A null
        // listener throws here.
        dialog.listener.onItemClick(index, view, dialog.data);
        dialog.dismiss();
    }
}
