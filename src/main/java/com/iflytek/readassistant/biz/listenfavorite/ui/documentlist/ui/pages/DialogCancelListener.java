/*
 * Closes the OCR-limit hint dialog when its button is clicked; the fragment reference is stored
 * but not used.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.pages;

import android.view.View;

import com.iflytek.readassistant.dependency.dialog.NewsDialogBuilder;

/**
 * 弹窗按钮点击监听器
 */
final class DialogCancelListener implements View.OnClickListener {

    final AddArticleFragment fragment;
    final NewsDialogBuilder dialog;

    DialogCancelListener(AddArticleFragment fragment, NewsDialogBuilder dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
