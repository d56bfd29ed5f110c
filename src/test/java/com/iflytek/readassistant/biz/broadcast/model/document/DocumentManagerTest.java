/*
 * Drives the shared DocumentManager player through whole play lists under Robolectric, using the
 * PlayerTestSupport helpers to start reading and to idle the looper until a condition holds. Two
 * recorders watch it: a proxy BroadcastCallback logs each highlight as "index:start", and an
 * event-bus handler logs the current index on each ReadCompleteEvent. A test must call listen()
 * before the events it wants counted. stopReading runs before and after every test, so the
 * singleton starts each test unregistered and reset.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.broadcast.model.document.favorite.FavoriteManager;
import com.iflytek.readassistant.biz.broadcast.model.document.mode.PlayMode;
import com.iflytek.readassistant.biz.broadcast.model.document.mode.PlayModeManager;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableConvertHelper;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;
import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadCompleteEvent;
import com.iflytek.readassistant.biz.data.db.upgrade.InitCompleteEvent;
import com.iflytek.readassistant.biz.data.model.PlayListItem;
import com.iflytek.readassistant.biz.novel.chapter.analysis.DocumentAnalyzer;
import com.iflytek.readassistant.biz.novel.ui.novelmall.view.NovelMallActivityTest;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.content.NovelItem;
import com.iflytek.readassistant.route.data.model.ChapterInfo;
import com.iflytek.readassistant.route.data.model.FileSource;
import com.iflytek.ys.core.thread.TaskHandlers;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static com.iflytek.readassistant.biz.broadcast.PlayerTestSupport.app;
import static com.iflytek.readassistant.biz.broadcast.PlayerTestSupport.idleUntil;
import static com.iflytek.readassistant.biz.broadcast.PlayerTestSupport.longText;
import static com.iflytek.readassistant.biz.broadcast.PlayerTestSupport.play;
import static com.iflytek.readassistant.biz.broadcast.PlayerTestSupport.reset;
import static com.iflytek.readassistant.biz.broadcast.PlayerTestSupport.textItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DocumentManagerTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    /**
     * The player is a process-wide singleton, so anything left playing would leak into the next
     * test; stopReading exists for that.
     */
    private final DocumentManager player = DocumentManager.getInstance();
    /** "index:start" of each highlighted stretch, as the lyric page is told. */
    private final List<String> highlights = new ArrayList<>();
    /**
     * Every interface call is answered by this handler. Only setProgress is recorded, and its
     * first argument is the start of the highlighted stretch. equals answers by identity, so the
     * recorder matches itself when looked up in the player's callback list.
     */
    private final BroadcastCallback recorder = (BroadcastCallback) Proxy.newProxyInstance(
            BroadcastCallback.class.getClassLoader(), new Class<?>[]{BroadcastCallback.class}, (proxy, method, args) -> {
                if (method.getName().equals("setProgress")) {
                    // The index is read at the moment of the callback, which tags the highlight
                    // with the item being read then; for example "1:0" is item 1 from its first
                    // character.
                    highlights.add(player.getCurrentIndex() + ":" + args[0]);
                }
                return method.getName().equals("equals") ? (Object) (proxy == args[0]) : null;
            });
    /** Index of the item each time one is read to its end. */
    private final List<Integer> completed = new ArrayList<>();

    /**
     * Running before and after makes the test clean up after itself and also recover from a test
     * that failed midway.
     */
    @Before
    @After
    public void stopReading() {
        // The "IfRegistered" form lets this run for tests that never called listen().
        EventBusManager.unregisterIfRegistered(this, EventBusKeys.BROADCAST);
        player.removeCallback(recorder);
        reset();
    }

    @Test
    public void readsEachParagraphInTurnThenTheNextItemOfThePlayList() throws Exception {
        app();
        // Registering before play ensures the very first highlight and completion are captured.
        listen();
        // Two paragraphs split by a newline, the first holding two sentences, so the test can see
        // reading cross from one paragraph to the next.
        String first = "第一段的第一句。第一段的第二句。\n第二段只有一句话。";
        play(first, "第二篇文章的内容。");
        idleUntil("reads the play list to its end", player::isFinished);

        // Each item completes exactly once and in order, then reading stops rather than going back
        // to item 0.
        assertEquals(Arrays.asList(0, 1), completed);
        assertEquals(1, player.getCurrentIndex());
        // Starting at -1 lets the first highlight of item 0 pass the forward-only check.
        int last = -1;
        for (String h : highlights) {
            if (h.startsWith("0:")) {
                int start = Integer.parseInt(h.substring(2));
                assertTrue("highlight moves forward: " + highlights, start >= last);
                last = start;
            }
        }
        // The last highlight of item 0 must lie at or beyond the offset of the second paragraph,
        // which proves the newline did not end reading.
        assertTrue("second paragraph read: " + highlights, last >= first.indexOf("第二段"));
        assertTrue(highlights.contains("1:0"));
    }

    @Test
    public void playModeDecidesWhatFollowsAnItemAndTheEndsOfTheList() throws Exception {
        app();
        listen();
        // List loop started at index 1: item 1 completes, then reading wraps to item 0. Only the
        // first two completions are checked because looping goes on.
        PlayModeManager.getInstance().setPlayMode(PlayMode.ORDER_RECYCLE);
        player.play(items("列表循环的第一篇。", "列表循环的第二篇。"), 1, DocumentType.COPY_READ);
        idleUntil("wraps to the first item", () -> completed.size() >= 2);
        assertEquals(Arrays.asList(1, 0), completed.subList(0, 2));

        // Single-item loop repeats item 0, so its first two completions are both 0.
        PlayModeManager.getInstance().setPlayMode(PlayMode.SINGE_RECYCLE);
        completed.clear();
        player.play(items("单篇循环的第一篇。", "单篇循环的第二篇。"), 0, DocumentType.COPY_READ);
        idleUntil("reads the item again", () -> completed.size() >= 2);
        assertEquals(Arrays.asList(0, 0), completed.subList(0, 2));

        PlayModeManager.getInstance().setPlayMode(PlayMode.ORDER);
        player.play(items("顺序播放的第一篇。", "顺序播放的第二篇。"), 1, DocumentType.COPY_READ);
        // In plain order mode at the last item, next shows the "last item" toast instead of moving
        // on. At index 0, previous shows the "first item" toast and the index stays 0.
        player.playNext();
        assertTrue(ShadowToast.showedToast("已经是最后一篇了"));
        player.setCurrentIndex(0);
        player.playPrevious();
        assertTrue(ShadowToast.showedToast("已经是第一篇了"));
        assertEquals(0, player.getCurrentIndex());
    }

    @Test
    public void itemsWithoutTextAreSkippedWithAMessage() throws Exception {
        android.app.Application app = app();
        listen();
        // an item with no text to fetch, a book chapter whose text the server does not have, then one to read
        NovelItem book = new NovelItem();
        book.setNovelId("server_n1");
        book.setSource(FileSource.online_public);
        ChapterInfo chapter = new ChapterInfo();
        chapter.setResUrl(backend.server.url() + "/novel/n1/9");
        // Index 0 is an item whose text is empty.
        List<ReadableItem> list = items("");
        // Index 1 is a book chapter whose text is fetched through a download.
        list.addAll(ReadableConvertHelper.buildReadables(book, Arrays.asList(chapter), DocumentAnalyzer.create(book)));
        list.add(textItem("空条目后面的文章。"));
        // Downloads the app starts are only recorded by Robolectric. They are run here and again
        // on each idle round so the chapter fetch actually completes.
        NovelMallActivityTest.runStartedDownloads(app);
        player.play(list, 0, DocumentType.COPY_READ);
        idleUntil("reads the last item", () -> {
            NovelMallActivityTest.runStartedDownloads(app);
            return player.isFinished();
        });
        // One toast for each of the two items that had no text, both with the "content empty"
        // message.
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast("内容为空，无法播报"));
        // Skipped items still count as completed, so all three indices appear.
        assertEquals(Arrays.asList(0, 1, 2), completed);
        // Nothing is spoken before item 2, so the first highlight is tagged with index 2.
        assertTrue(highlights.toString(), highlights.get(0).startsWith("2:"));
    }

    @Test
    public void aLoopedBookWhoseFileIsGoneStops() throws Exception {
        // The book points at a local file that was never created. Even with list looping on, the
        // player is finished right after play returns instead of cycling, and no idling is needed.
        app();
        PlayModeManager.getInstance().setPlayMode(PlayMode.ORDER_RECYCLE);
        NovelItem book = new NovelItem();
        book.setNovelId("gone_n1");
        book.setSource(FileSource.file_system);
        book.setFilePath(app().getFilesDir() + "/gone.txt");
        player.play(ReadableConvertHelper.buildReadables(book, Arrays.asList(new ChapterInfo()),
                DocumentAnalyzer.create(book)), 0, DocumentType.COPY_READ);
        assertTrue(player.isFinished());
    }

    @Test
    public void pausedItemResumesFromWhereItStoppedWhenPlayedAgain() throws Exception {
        app();
        // The long tail keeps the item from ending before the pause happens.
        String text = "续读的第一句话。续读的第二句话。续读的第三句话。" + longText("续读的后面几句话。");
        play(text);
        listen();
        // listen() comes after play, so only the highlights from here on are logged; reading waits
        // until a highlight starts at the third sentence.
        idleUntil("reaches the third sentence", () -> lastStart() >= text.indexOf("续读的第三"));
        player.pauseBroadcast();
        player.stop(true);
        highlights.clear();

        play(text);
        idleUntil("speaks again", () -> !highlights.isEmpty());
        // Resuming must start at the saved position, allowing one character before the third
        // sentence's offset.
        assertTrue("starts near where it stopped: " + highlights,
                Integer.parseInt(highlights.get(0).substring(2)) >= text.indexOf("续读的第三") - 1);
    }

    @Test
    public void aPlayedItemRemovedFromTheHistoryStaysGoneWhenTheHistoryIsReloaded() throws Exception {
        app();
        // Playing an item records it in the FavoriteManager history, where it is the only entry
        // after reset.
        play("从历史里删去的文章。");
        FavoriteManager history = FavoriteManager.getInstance();
        PlayListItem played = history.getFavorites().get(0);
        assertEquals("从历史里删去的文章。", played.getMetaData().getContent());

        history.removeFavorite(played);
        assertFalse(history.getFavorites().contains(played));
        // the history's writes are done in turn on the worker thread; then it is read again as when the database is ready
        CountDownLatch written = new CountDownLatch(1);
        // A countdown posted after the removal runs only once the earlier worker tasks have run,
        // so the removal has been written before the reload.
        TaskHandlers.getWorkerHandler().post(written::countDown);
        assertTrue(written.await(10, TimeUnit.SECONDS));
        // Simulates the database-ready event, which makes the history read itself again.
        history.onEventMainThread(new InitCompleteEvent());
        assertFalse(history.getFavorites().contains(played));
    }

    private int lastStart() {
        // Start offset of the newest highlight, or -1 when none has been logged yet.
        return highlights.isEmpty() ? -1 : Integer.parseInt(highlights.get(highlights.size() - 1).substring(2));
    }

    private static List<ReadableItem> items(String... texts) {
        List<ReadableItem> list = new ArrayList<>();
        for (String text : texts) {
            list.add(textItem(text));
        }
        return list;
    }

    private void listen() {
        // Registering twice is avoided, so a test can call this more than once.
        EventBusManager.registerIfNotRegistered(this, EventBusKeys.BROADCAST);
        player.addCallback(recorder);
    }

    /**
     * Receives every event on the BROADCAST bus; only ReadCompleteEvent is counted, logging the
     * index that was current when it arrived.
     */
    public void onEventMainThread(Object event) {
        if (event instanceof ReadCompleteEvent) {
            completed.add(player.getCurrentIndex());
        }
    }
}
