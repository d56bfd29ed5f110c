/*
 * Runs whenever the window is dismissed. It tells the popup's callback first, then calls dismiss
 * so the event subscription and the shared instance are released.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.title;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {

    final DocumentTitlePopup popup;

    PopupDismissListener(DocumentTitlePopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onDismiss() {
        // 通知回调弹框消失
        if (popup.callback != null) {
            popup.callback.onDismiss();
        }
        // 弹框关闭
        popup.dismiss();
    }
}
