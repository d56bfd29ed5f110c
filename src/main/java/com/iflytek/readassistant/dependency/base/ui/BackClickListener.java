/*
 * Default click handler for the title bar's left image, installed by PageTitleView; it finishes
 * the context when that context is a BaseActivity and otherwise does nothing.
 */
package com.iflytek.readassistant.dependency.base.ui;

import android.content.Context;
import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final PageTitleView titleView;
    final Context context;

    BackClickListener(PageTitleView titleView, Context context) {
        this.titleView = titleView;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        if(this.context instanceof BaseActivity) {
            ((BaseActivity)this.context).finish();
        }

    }
}
