/*
 * Handles the reply to a chapter-list request started by NovelChapterListManager. Each result or
 * error first removes the novel id from the manager's downloadingKeys under the same lock the
 * manager uses, so a new request for that novel can start. A result then takes one of three paths.
 * New chapters are converted and saved, an empty page with more remaining is treated as an error,
 * and an empty page with nothing more tells listeners that loading ended with an empty list.
 */
package com.iflytek.readassistant.biz.novel.chapter;

import com.iflytek.readassistant.biz.data.model.ListResponseResult;
import com.iflytek.readassistant.route.content.BookChapter;
import com.iflytek.readassistant.route.content.NovelItem;
import com.iflytek.readassistant.route.data.model.ChapterInfo;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

final class ChapterListCallback implements Callback {

    final NovelChapterListManager manager;
    final NovelItem novelItem;

    ChapterListCallback(NovelChapterListManager paramManager,
                        NovelItem paramNovelItem) {
        this.manager = paramManager;
        this.novelItem = paramNovelItem;
    }

    @Override
    public void onResult(Object result, long reqId) {
        ListResponseResult chapterList = (ListResponseResult) result;
        // The key is removed before any other step, so even a null result releases the novel for
        // another request; the null path's onError removes it again, which does no harm.
        synchronized (manager.downloadingKeys) {
            manager.downloadingKeys.remove(novelItem.getNovelId());
        }

        if (chapterList == null) {
            onError("801706", "chapter info is null",
                    reqId);
            return;
        }
        List<BookChapter> bookChapters = chapterList.getDataList();
        // Example: an empty list with hasMore true gives error 801706; empty with hasMore false
        // takes the last branch; a non-empty list is saved whatever hasMore says.
        if (CollectionUtils.isEmpty(bookChapters) && chapterList.isHasMore()) {
            onError("801706", "chapter info is null",
                    reqId);
        } else if (!CollectionUtils.isEmpty(bookChapters)) {
            // 服务端章节转换为本地章节信息
            List<ChapterInfo> chapterInfos = new ArrayList<>();
            for (BookChapter bookChapter : bookChapters) {
                // Null entries are skipped, so the saved batch can be shorter than the server
                // page.
                if (bookChapter == null) {
                    continue;
                }
                ChapterInfo chapterInfo = new ChapterInfo();
                chapterInfo.setId(bookChapter.getId());
                chapterInfo.setChapterName(bookChapter.getName());
                chapterInfo.setResUrl(bookChapter.getResUrl());
                chapterInfo.setSort(bookChapter.getSort());
                chapterInfo.setWords(bookChapter.getWords());
                chapterInfos.add(chapterInfo);
            }
            manager.saveNovelChapter(novelItem, chapterInfos);
        } else {
            //未请求到更多目录(无更多)，需要通知UI更新
            manager.notifyChaptersLoaded(novelItem, new ArrayList<ChapterInfo>());
        }
    }

    @Override
    public void onError(String errCode, String errMsg, long reqId) {
        synchronized (manager.downloadingKeys) {
            manager.downloadingKeys.remove(novelItem.getNovelId());
        }
        // Listeners get the fixed message "query link error", not the errMsg passed in.
        manager.notifyError(novelItem, errCode, "query link error");
    }
}
