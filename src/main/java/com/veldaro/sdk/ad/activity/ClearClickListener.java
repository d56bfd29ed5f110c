/*
 * Empties the run activity's log when the clear button is tapped; no ad state changes.
 */
package com.veldaro.sdk.ad.activity;

import android.view.View;

final class ClearClickListener implements View.OnClickListener {
    final APADDebugRunActivity activity;

    ClearClickListener(APADDebugRunActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.logText.setText("");
    }
}
