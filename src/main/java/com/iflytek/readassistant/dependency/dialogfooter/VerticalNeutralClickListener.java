/*
 * Forwards a click on the vertical footer's neutral button to the footer's buttonListener, which
 * is read at click time.
 */
package com.iflytek.readassistant.dependency.dialogfooter;

import android.view.View;

final class VerticalNeutralClickListener implements View.OnClickListener {
    final VerticalThinDialogFooter footer;

    VerticalNeutralClickListener(VerticalThinDialogFooter footer) {
        this.footer = footer;
    }

    @Override
    public final void onClick(View v) {
        footer.buttonListener.onButtonClick(v);
    }
}
