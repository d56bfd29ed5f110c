/*
 * Main-thread task that hands the prepared readables, start index and play source to
 * DocumentManager.play; ArticleListPlayUtils.playListFrom posts it to the main handler.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.util;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;

import java.util.ArrayList;

final class PlaybackStartRunnable implements Runnable {
    final ArrayList items;
    final int index;
    final DocumentType playSource;

    PlaybackStartRunnable(ArrayList items, int index, DocumentType playSource) {
        this.items = items;
        this.index = index;
        this.playSource = playSource;
    }

    @Override
    public final void run() {
        // 启动播放
        DocumentManager.getInstance().play(items, index, playSource);
    }
}
