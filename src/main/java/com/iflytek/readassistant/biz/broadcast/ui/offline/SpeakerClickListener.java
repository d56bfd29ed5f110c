/*
 * Click handler for one row's action button. It forwards the speaker captured when the row was
 * bound to the adapter's current action listener, and does nothing while no listener is set.
 */
package com.iflytek.readassistant.biz.broadcast.ui.offline;

import android.view.View;

import com.iflytek.readassistant.route.content.SpeakerInfo;

final class SpeakerClickListener implements View.OnClickListener {
    final SpeakerListAdapter adapter;
    final SpeakerInfo speaker;

    SpeakerClickListener(SpeakerListAdapter adapter, SpeakerInfo speaker) {
        this.adapter=adapter;
        this.speaker=speaker;
    }

    @Override
    public final void onClick(View view) {
        if (this.adapter.actionListener != null) {
            this.adapter.actionListener.onSpeakerAction(this.speaker);
        }
    }

}
