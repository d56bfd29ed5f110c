/*
 * Routes taps from the two buttons of DeleteCategoryDialog, by view id, to the dialog's
 * DeleteCategoryCallback and closes the dialog after either one.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.view.View;

import com.iflytek.readassistant.voicereader.R;

/**
 * @Description: 删除分类触发事件回调
 */
final class DeleteCategoryClickListener implements View.OnClickListener{
    final DeleteCategoryDialog dialog;

    DeleteCategoryClickListener(DeleteCategoryDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The delete_category_btn button calls deleteWithSync and delete_category_and_article_btn
        // calls deleteWithoutSync; clicks from any other view do nothing. A missing callback still
        // closes the dialog.
        switch (view.getId()) {
            default:
                break;

            case R.id.delete_category_btn:
                if (dialog.callback != null) {
                    dialog.callback.deleteWithSync();
                }
                dialog.dismiss();
                break;

            case R.id.delete_category_and_article_btn:
                if (dialog.callback != null) {
                    dialog.callback.deleteWithoutSync();
                }
                dialog.dismiss();
                break;
        }
    }
}
