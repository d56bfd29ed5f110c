/*
 * Opens APADDebugRunActivity for the incentivized slot. It is attached only when that slot exists,
 * so the extra is never null.
 */
package com.veldaro.sdk.ad.activity;

import android.view.View;

final class SlotTestClickListener implements View.OnClickListener {
    final APADDebugActvity activity;

    SlotTestClickListener(APADDebugActvity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        APADDebugRunActivity.start(this.activity, this.activity.incentivizedSlot);
    }
}
