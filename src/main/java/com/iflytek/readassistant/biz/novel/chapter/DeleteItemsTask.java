/*
 * Background job that calls NovelFileUtils.deleteNovelDir for each novel in a list, one after
 * another. NovelListController hands it a private copy of the deleted list and runs it on a worker
 * thread.
 */
package com.iflytek.readassistant.biz.novel.chapter;

import com.iflytek.readassistant.biz.novel.file.NovelFileUtils;
import com.iflytek.readassistant.route.content.NovelItem;

import java.util.ArrayList;

final class DeleteItemsTask implements Runnable {
    final NovelListController controller;
    final ArrayList items;

    DeleteItemsTask(NovelListController controller, ArrayList items) {
        this.controller = controller;
        this.items = items;
    }

    public final void run() {
        for (NovelItem item : (ArrayList<NovelItem>) items) {
            NovelFileUtils.deleteNovelDir(item);
        }
    }
}
