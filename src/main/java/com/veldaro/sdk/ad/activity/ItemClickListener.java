/*
 * Opens APADDebugRunActivity for one slot row. It passes the SlotConfig under the "data" extra, as
 * APADDebugRunActivity.start does, and uses the adapter's activity as the context.
 */
package com.veldaro.sdk.ad.activity;

import android.content.Intent;
import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    final SlotAdapter adapter;
    final SlotConfig item;

    ItemClickListener(SlotAdapter adapter, SlotConfig item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(adapter.activity, APADDebugRunActivity.class);
        intent.putExtra("data", item);
        adapter.activity.startActivity(intent);
    }
}
