/*
 * Click handler for the guide's finish button that calls the adapter's close callback, doing
 * nothing when none is set.
 */
package com.iflytek.readassistant.biz.home.main.guide.page;

import android.view.View;

final class GuideFinishClickListener implements View.OnClickListener {
    final GuideAdapter adapter;

    GuideFinishClickListener(GuideAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onClose();
        }
    }
}
