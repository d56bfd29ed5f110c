/*
 * Click handler for the footer's no-more area that does nothing, so taps on it have no effect.
 */
package com.iflytek.readassistant.dependency.base.ui.ptr.footerview;

import android.view.View;

final class NoMoreClickListener implements View.OnClickListener {

    final LoadMoreFooterView footer;

    NoMoreClickListener(LoadMoreFooterView footer) {

        this.footer = footer;
    }

    @Override
    public final void onClick(View v) {
        // do nothing

    }

}
