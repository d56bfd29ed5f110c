/*
 * Closes the popup as soon as a finger goes down on the mask area.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.title;

import android.view.MotionEvent;
import android.view.View;

final class PopupTouchDismissListener implements View.OnTouchListener {

    final DocumentTitlePopup popup;

    PopupTouchDismissListener(DocumentTitlePopup popup) {
        this.popup = popup;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                popup.dismiss();
                break;
        }
        // Returning false leaves the touch unconsumed, so other handlers still receive it.
        return false;
    }
}
