/*
 * Runnable wrapper that lets the chapter list request for the activity's article be posted or run
 * later.
 */
package com.iflytek.readassistant.biz.novel.ui;

import com.iflytek.readassistant.biz.novel.chapter.NovelChapterListManager;

/**
 * 请求章节列表
 */
final class NovelRefreshTask implements Runnable {

    final NovelDetailActivity activity;

    NovelRefreshTask(NovelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 章节列表
        NovelChapterListManager.getInstance().requestChapterList(activity.article);
    }
}
