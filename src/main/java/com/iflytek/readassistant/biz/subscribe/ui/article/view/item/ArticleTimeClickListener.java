/*
 * Forwards clicks on an ArticleTimeView's play button area to that view's OnPlayClickListener.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.item;

import android.view.View;

import com.iflytek.readassistant.voicereader.R;

final class ArticleTimeClickListener implements View.OnClickListener {

    final ArticleTimeView owner;

    ArticleTimeClickListener(ArticleTimeView articleTimeView) {
        this.owner = articleTimeView;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.article_classify_play_btn_part: {
                // The listener is read at click time, so it may be set after this is attached; any
                // other view id is ignored.
                if (owner.playListener != null) {
                    owner.playListener.onPlayClick();
                }
                break;
            }
        }

    }

}
