/*
 * Forwards a click on the thin footer's positive button to the footer's buttonListener, reading
 * that field at click time so a replaced listener takes effect.
 */
package com.iflytek.readassistant.dependency.dialogfooter;

import android.view.View;

final class ThinPositiveClickListener implements View.OnClickListener {

    final ThinDialogFooter footer;

    ThinPositiveClickListener(ThinDialogFooter footer) {
        this.footer = footer;
    }

    @Override
    public final void onClick(View v) {
        footer.buttonListener.onButtonClick(v);
    }
}
