/*
 * Forwards taps on a guide view's play-all button to the OnPlayAllListener the view holds at tap
 * time, and ignores every other view id.
 */
package com.iflytek.readassistant.biz.column.ui.rankarticle;

import android.view.View;

import com.iflytek.readassistant.voicereader.R;

/**
 * 排行榜引导视图点击监听
 */
final class GuideClickListener implements View.OnClickListener {
    final RankArticleGuideView guideView;

    GuideClickListener(RankArticleGuideView guideView) {
        this.guideView = guideView;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.rank_article_play_all_btn:
                // The listener is read when the tap happens, so one set later through
                // setPlayAllListener still applies. A null listener makes the tap do nothing.
                if (guideView.playAllListener != null) {
                    guideView.playAllListener.onPlayAll();
                }
                break;
            default:
                break;
        }
    }
}
