/*
 * Holds a slot row's title text, sub-slot text and test button, found in the row view passed in,
 * for SlotAdapter to bind.
 */
package com.veldaro.sdk.ad.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.veldaro.sdk.ad.R;

final class SlotViewHolder {

    final APADDebugActvity activity;

    TextView titleText;
    TextView weightText;
    Button testButton;

    public SlotViewHolder(APADDebugActvity activity, View convertView) {
        this.activity = activity;

        this.titleText = convertView.findViewById(R.id.slotIDView);
        this.weightText = convertView.findViewById(R.id.thirdSlotIDWeightView);
        this.testButton = convertView.findViewById(R.id.testBtn);
    }
}
