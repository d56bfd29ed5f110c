/*
 * Builds a toast from the application context rather than the given one, and places it at the
 * center of the screen with no offset.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 复制朗读弹窗上方显示的提示
 */
public final class CopyReadToast {

    private CopyReadToast() {
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = Toast.makeText(context.getApplicationContext(), text, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }
}
