/*
 * Passes a chosen category entry to the popup's callback, then closes the popup. A null entry is
 * ignored and the popup stays open.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.title;

final class PopupChooseListener implements OnTitleChosenListener {

    final DocumentTitlePopup popup;

    PopupChooseListener(DocumentTitlePopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onChosen(DocumentTitleInfo info) {
        if (info != null) {
            // 回调选择效果
            if (popup.callback != null) {
                popup.callback.onChosen(info);
            }
            // 弹框关闭
            popup.dismiss();
        }
    }
}
