/*
 * Gives every ContentDialog built through it the BaseDialog style resource as its theme.
 */
package com.iflytek.readassistant.dependency.dialog;

import android.content.Context;

import com.iflytek.readassistant.dependency.R;

/**
 * 添加了样式的ContentDialog
 */
public abstract class StyledDialog extends ContentDialog {

    public StyledDialog(Context context) {
        super(context, R.style.BaseDialog);
    }

}
