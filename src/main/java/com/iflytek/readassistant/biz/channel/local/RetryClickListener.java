/*
 * Sends the presenter's request again when the retry control on the network error view is clicked,
 * reaching the presenter through the callback's activity.
 */
package com.iflytek.readassistant.biz.channel.local;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final ChannelSelectCallback callback;

    RetryClickListener(ChannelSelectCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        callback.activity.presenter.sendRequest();
    }
}
