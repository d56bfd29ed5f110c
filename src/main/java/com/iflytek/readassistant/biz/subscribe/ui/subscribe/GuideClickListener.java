/*
 * Routes clicks inside the subscribe guide back to the guide view: a tap on the error area reloads
 * the recommended list, and a tap on the finish button starts an upload that is not silent.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import android.view.View;

import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 点击事件
 */

final class GuideClickListener implements View.OnClickListener{
    final SubscribeGuideView guideView;

    GuideClickListener(SubscribeGuideView guideView){
        this.guideView = guideView;
    }

    @Override
    public final void onClick(View v) {
        // Any other id falls through and does nothing, including the result area, which also has
        // this listener.
        switch (v.getId()) {
            case R.id.ra_subscribe_guide_error_part:
                guideView.loadData();
                break;
            case R.id.ra_subscribe_guide_finish_btn:
                Logger.d(TAG, "onClickFinishBtn()");
                guideView.uploadSubscribe(false);
                break;
        }
    }

    private static final String TAG = "SubscribeGuideView";
}
