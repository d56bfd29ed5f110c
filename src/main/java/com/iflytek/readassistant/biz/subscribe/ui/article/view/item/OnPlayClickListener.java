/*
 * Callback run when ArticleTimeView's play button area is clicked.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.item;

public interface OnPlayClickListener {
    /**
     * 播放按钮点击事件
     */
    void onPlayClick();
}
