/*
 * Marks the adapter as canceled when the wait dialog is canceled, so a later analysis callback
 * discards its result instead of acting on it.
 */
package com.iflytek.readassistant.biz.search.ui.result.novel;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener {

    final LocalNovelSearchAdapter adapter;
    DialogCancelListener(LocalNovelSearchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        adapter.canceled = true;
    }
}
