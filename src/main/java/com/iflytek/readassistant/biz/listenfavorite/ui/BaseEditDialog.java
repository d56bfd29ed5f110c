package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.content.Context;
import android.view.View;

/**
 * Edit dialog on the InputDialog layout: confirm hands over to onConfirm, cancel closes it.
 */
public abstract class BaseEditDialog extends InputDialog {

    public BaseEditDialog(Context context) {
        super(context);
    }

    @Override
    protected final void onPositiveClick(View view) {
        onConfirm(view);
    }

    protected abstract void onConfirm(View v);

    public abstract String getDialogTag();

    @Override
    public String getLogTag() {
        return getDialogTag();
    }
}
