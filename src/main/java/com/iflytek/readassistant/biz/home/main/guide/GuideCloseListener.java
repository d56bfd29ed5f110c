/*
 * Forwards a click on the view it is attached to into the guide helper's onClose.
 */
package com.iflytek.readassistant.biz.home.main.guide;

import android.view.View;

final class GuideCloseListener implements View.OnClickListener {
    final HomeUserGuideHelper guide;

    GuideCloseListener(HomeUserGuideHelper guide) {
        this.guide = guide;
    }

    @Override
    public final void onClick(View v) {
        guide.onClose();
    }
}
