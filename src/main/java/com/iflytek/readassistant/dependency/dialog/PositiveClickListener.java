/*
 * The positive counterpart of NegativeClickListener. CommonDialogBuilder attaches it to the
 * confirm button through NewsDialogBuilder's negative slot, and it dismisses only when
 * isPositiveEnabled returns true.
 */
package com.iflytek.readassistant.dependency.dialog;

import android.view.View;

final class PositiveClickListener implements View.OnClickListener {

    final CommonDialogBuilder builder;
    final NewsDialogBuilder newsBuilder;

    PositiveClickListener(CommonDialogBuilder common_dialog_builder, NewsDialogBuilder news_dialog_builder) {
        builder = common_dialog_builder;
        newsBuilder = news_dialog_builder;
    }

    @Override
    public final void onClick(View view) {
        if (builder.getPolicy().isPositiveEnabled()) {
            newsBuilder.dismiss();
        }
    }
}
