/*
 * Forwards a click on the transparent footer's positive button to the footer's buttonListener,
 * which is read at click time.
 */
package com.iflytek.readassistant.dependency.dialogfooter;

import android.view.View;

 final class TransparentPositiveClickListener implements View.OnClickListener {

    final TransparentDialogFooter footer;

    TransparentPositiveClickListener(TransparentDialogFooter footer) {
        this.footer = footer;
    }

    @Override
    public final void onClick(View v) {
        footer.buttonListener.onButtonClick(v);
    }
}
