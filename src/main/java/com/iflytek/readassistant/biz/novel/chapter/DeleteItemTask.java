/*
 * Background job that deletes one novel's directory through NovelFileUtils.deleteNovelDir.
 * NovelListController posts it to a worker thread after removing the novel from storage.
 */
package com.iflytek.readassistant.biz.novel.chapter;

import com.iflytek.readassistant.biz.novel.file.NovelFileUtils;
import com.iflytek.readassistant.route.content.NovelItem;

final class DeleteItemTask implements Runnable {
    final NovelListController controller;
    final NovelItem item;

    DeleteItemTask(NovelListController controller, NovelItem item) {
        this.controller = controller;
        this.item = item;
    }

    public final void run() {
        NovelFileUtils.deleteNovelDir(item);
    }
}
