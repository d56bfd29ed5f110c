/*
 * Collects the texts, listeners and flags for a NewsDialog, applies them in create and keeps the
 * created dialog so dismiss can close it. The fields are package-private so CommonDialogBuilder
 * can set them directly. The positive text and listener become the cancel button, and the negative
 * ones become the confirm button.
 */
package com.iflytek.readassistant.dependency.dialog;

import android.content.Context;
import android.view.View;

public final class NewsDialogBuilder {
    private NewsDialog dialog;
    /**
     * Shown as the dialog title; it stays null unless assigned directly, which hides the title.
     */
    String title;
    // 内容
    String content;
    // 确定按钮文字颜色
    int confirmTextColor = -1;
    /**
     * Passed to setCanceledOnTouchOutside and defaults to false.
     */
    private boolean cancelable;
    // 取消按钮点击事件
    View.OnClickListener positiveListener;
    // 取消按钮文字
    String positiveText;
    // 确定按钮点击事件
    View.OnClickListener negativeListener;
    // 确定按钮文字
    String negativeText;

    public final NewsDialogBuilder setContent(String content) {
        this.content = content;
        return this;
    }

    public final NewsDialogBuilder setPositiveButton(String text, View.OnClickListener onClickListener) {
        this.positiveText = text;
        this.positiveListener = onClickListener;
        return this;
    }

    /**
     * Each call makes a new dialog and replaces the stored one, so dismiss affects only the latest
     * dialog.
     */
    public final NewsDialog create(Context context) {
        dialog = new NewsDialog(context);
        dialog.showTitle(title);
        dialog.showContent(content);
        // -1 is the default and means no confirm colour override.
        if (confirmTextColor != -1) {
            dialog.setConfirmTextColor(confirmTextColor);
        }
        dialog.setCancelButton(positiveText, positiveListener);
        dialog.setConfirmButton(negativeText, negativeListener);
        dialog.setCanceledOnTouchOutside(cancelable);
        return dialog;
    }

    public final NewsDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public final void dismiss() {
        // create must have been called first, because before that the dialog is null.
        dialog.dismiss();
    }
}
