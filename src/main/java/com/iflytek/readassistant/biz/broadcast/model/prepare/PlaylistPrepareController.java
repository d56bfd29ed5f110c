/*
 * Keeps an online public novel's playlist topped up with chapters. On a playlist change it checks
 * how close reading is to the end and, when close and more chapters exist, asks
 * NovelChapterListManager for the chapter list. The manager answers through the NovelDataCallback
 * methods, registered in the constructor. A ready list is accepted only if the same novel is still
 * current, and is then analyzed and appended by PlaylistAppendCallback. One process-wide instance
 * shares the DocumentManager playlist with that callback.
 */
package com.iflytek.readassistant.biz.broadcast.model.prepare;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ArticleReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;
import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadableChangedEvent;
import com.iflytek.readassistant.biz.data.convert.DataConverter;
import com.iflytek.readassistant.biz.novel.chapter.NovelChapterListManager;
import com.iflytek.readassistant.biz.novel.chapter.NovelDataCallback;
import com.iflytek.readassistant.biz.novel.chapter.analysis.DocumentAnalyzer;
import com.iflytek.readassistant.route.event.EventBaseParam;
import com.iflytek.readassistant.route.content.NovelItem;
import com.iflytek.readassistant.route.data.model.ChapterInfo;
import com.iflytek.readassistant.route.data.model.FileSource;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 目前先只支持小说的追更
 */
public class PlaylistPrepareController implements NovelDataCallback {

    private static volatile PlaylistPrepareController instance;

    DocumentManager playlist;

    private PlaylistPrepareController() {

        playlist = DocumentManager.getInstance();

        NovelChapterListManager.getInstance().addListener(this);
    }

    /**
     * Double-checked locking on the volatile field creates the instance once, and with it the
     * single listener registration the constructor makes.
     */
    public static PlaylistPrepareController getInstance() {
        if (instance == null) {
            synchronized (PlaylistPrepareController.class) {
                if (instance == null) {
                    instance = new PlaylistPrepareController();
                }
            }
        }

        return instance;
    }

    public void onEventBackgroundThread(EventBaseParam baseEvent) {

        // Only ReadableChangedEvent matters here, so skips and other events trigger no top-up
        // check.
        if (baseEvent instanceof ReadableChangedEvent) {
            preparePlaylistData();
        }
    }

    private void preparePlaylistData() {

        NovelItem novelItem = getCurrentNovelItem();
        if (novelItem == null) {
            Logger.d("PlaylistPrepareController", "preparePlaylistData() not a server novel, return");
            return;
        }
        // The chapter total comes from the novel's server info, while playlistSize counts the
        // chapters already loaded.
        int chapterNum = DataConverter.extractServerNovelInfo(novelItem).getChapterCount();
        int playlistSize = playlist.getSize();
        int currentIndex = playlist.getCurrentIndex();

        Logger.d("PlaylistPrepareController", "preparePlaylistData() playlistSize = " + playlistSize
                + ", currentIndex = " + currentIndex + ", chapterNum = " + chapterNum);

        // Both limits must hold. With 200 chapters, 50 loaded and index 42, the gap 50 - 42 = 8 is
        // within 10, so more chapters are requested. At index 30 the gap is 20 and nothing
        // happens, and once all 200 are loaded no request is made.
        if (playlistSize < chapterNum && (playlistSize - currentIndex) <= 10) {

            Logger.d("PlaylistPrepareController", "preparePlaylistData() request more chapter");
            NovelChapterListManager.getInstance().requestChapterList(novelItem);
        }

    }

    private NovelItem getCurrentNovelItem() {
        NovelItem novelItem = null;
        ReadableItem currentReadable = playlist.getCurrentReadable();

        // Only ArticleReadable items with an online_public source count. Any other current item
        // yields null, which stops both the top-up and the append.
        if (currentReadable instanceof ArticleReadable) {
            novelItem = ((ArticleReadable) currentReadable).getArticle();

            if (novelItem.getSource() != FileSource.online_public) {
                novelItem = null;
            }
        }

        return novelItem;
    }

    /********************************* 小说追更回调 **************************************/

    @Override
    public final void onChaptersReady(NovelItem novelItem, List<ChapterInfo> novelChapterList) {
        Logger.d("PlaylistPrepareController", "onSuccess() novelItem = " + novelItem
                + ", chapterInfoList = " + novelChapterList);

        // equals is called on the delivered novel, so a null current novel makes it false and the
        // list is dropped. The list is also dropped when a different novel has become current in
        // the meantime.
        if (!novelItem.equals(getCurrentNovelItem())) {

            Logger.d("PlaylistPrepareController", "onSuccess() novel changed, ignore");
            return;
        }

        Logger.d("PlaylistPrepareController", "onSuccess() append playlist");

        // A fresh analyzer is made per response and also passed to the callback, which uses it
        // again when building readables.
        DocumentAnalyzer analyzer = new DocumentAnalyzer(novelItem);
        analyzer.analyze(new PlaylistAppendCallback(this, novelItem, novelChapterList, analyzer));
    }

    @Override
    public final void onChapterUrlReady(NovelItem novelItem, String errCode,
                                        String errDesc) {

        // Failures are only logged and no retry is scheduled, so another request comes only from a
        // later ReadableChangedEvent.
        Logger.d("PlaylistPrepareController", "onError() novelItem = " + novelItem + ", errorCode = "
                + errCode);
    }

}
