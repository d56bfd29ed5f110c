/*
 * Click handler for the hint area that opens SubscribeDetailActivity for the subscription that was
 * captured when the hint was shown.
 */
package com.iflytek.readassistant.biz.explore.ui.hot;

import android.content.Intent;
import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.explore.ui.detail.SubscribeDetailActivity;
import com.iflytek.readassistant.route.content.SubscribeInfo;

final class DetailClickListener implements View.OnClickListener {
    final SubscribeCallback owner;
    final SubscribeInfo subscribeInfo;

    DetailClickListener(SubscribeCallback owner, SubscribeInfo subscribeInfo) {
        this.owner = owner;
        this.subscribeInfo = subscribeInfo;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(this.owner.hintView.getContext(),
                SubscribeDetailActivity.class);
        // "EXTRA_SUBSCRIBE_INFO" is the same key SubscribeInfoView puts in its Bundle when it
        // opens this activity. The hint view's context is used both to build the intent and to
        // start it.
        intent.putExtra("EXTRA_SUBSCRIBE_INFO", subscribeInfo);
        AndroidUtil.startIntent(this.owner.hintView.getContext(), intent);
    }
}
