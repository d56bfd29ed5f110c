/*
 * Robolectric tests drive the novel mall against the class's backend and check two results: adding
 * a book to the shelf, and reading a book aloud chapter by chapter. openDetail builds the mall
 * from an intent and polls its list adapter until a row shows the wanted title. It then clicks the
 * nearest clickable ancestor of that row and builds the NovelDetailActivity whose start was
 * recorded. runStartedDownloads does the system's part for the download layer, and the tests call
 * it again on every poll, because each call runs at most one started DownloadService intent. The
 * download singletons are static and outlive a test, so they are rebuilt whenever the test's
 * Application changes.
 */
package com.iflytek.readassistant.biz.novel.ui.novelmall.view;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ListView;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.broadcast.PlayerTestSupport;
import com.iflytek.readassistant.biz.broadcast.model.document.BroadcastCallback;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadArticleEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity.BroadcastActivity;
import com.iflytek.readassistant.biz.novel.chapter.NovelChapterListManager;
import com.iflytek.readassistant.route.data.model.ChapterInfo;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.novel.chapter.NovelListController;
import com.iflytek.readassistant.biz.novel.ui.NovelDetailActivity;
import com.iflytek.readassistant.biz.search.ui.SearchActivityTest;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.dependency.download.DownloadHandlerService;
import com.iflytek.readassistant.route.content.NovelItem;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.download.DownloadController;
import com.iflytek.ys.common.download.DownloadManager;
import com.iflytek.ys.common.download.DownloadService;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NovelMallActivityTest {
    /**
     * A JUnit class rule is set up once before the first test and torn down after the last, so
     * both tests share one backend.
     */
    @ClassRule
    public static BackendRule backend = new BackendRule();

    @Test
    public void mallListsServerBooksAndDetailAddsOneToTheShelf() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants every permission the manifest requests, so runtime permission checks pass without
        // any dialog.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        Home home = Robolectric.buildActivity(Home.class, new Intent(app, Home.class)).setup().get();
        idle();
        // Taps the 听书 entry in Home's view tree, then lets the looper settle before the mall
        // button is pressed.
        com.iflytek.readassistant.biz.novel.ui.NovelImportTest.click(
                com.iflytek.readassistant.biz.novel.ui.NovelImportTest.findText(home.getWindow().getDecorView(), "听书"));
        idle();
        home.findViewById(R.id.novel_shop).performClick();
        // Robolectric records started activities instead of launching them, so the test checks the
        // intent and builds the mall itself inside openDetail.
        Intent toMall = shadowOf(home).getNextStartedActivity();
        assertEquals(NovelMallActivity.class.getName(), toMall.getComponent().getClassName());

        NovelDetailActivity detail = openDetail(toMall, "边城");
        detail.findViewById(R.id.btn_add_to_shelf).performClick();
        idle();
        // Keeps the last shelf item whose title matches, and stays null if none does.
        NovelItem onShelf = null;
        for (NovelItem item : NovelListController.getInstance().getItems()) {
            onShelf = "边城".equals(item.getTitle()) ? item : onShelf;
        }
        assertNotNull(onShelf);
        // the shelf add fetches the chapter list from the first sort on
        final NovelItem added = onShelf;
        // The chapter list arrives asynchronously after the shelf add, so the test waits until
        // loadChapterList returns non-null before it reads the list.
        SearchActivityTest.await(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                return NovelChapterListManager.loadChapterList(added) != null;
            }
        });
        List<ChapterInfo> chapters = NovelChapterListManager.loadChapterList(added);
        assertNotNull(chapters);
        // The server's answer here yields exactly one chapter, and its sort is 1.
        assertEquals(1, chapters.size());
        assertEquals(1, chapters.get(0).getSort());
    }

    @Test
    public void readNowReadsTheMallBookChapterByChapter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        // Opens the mall directly with an explicit intent and does not go through Home.
        NovelDetailActivity detail = openDetail(new Intent(app, NovelMallActivity.class), "城南旧事");
        final DocumentManager player = DocumentManager.getInstance();
        // "index:text" of the chapter each time the player takes up a text or highlights what it says
        final List<String> spoken = new ArrayList<>();
        // A dynamic proxy implements BroadcastCallback. Only setProgress and setSpeakerId record
        // an "index:text" entry, and equals answers by identity so the player can match this
        // callback. Every other method returns null.
        player.addCallback((BroadcastCallback) Proxy.newProxyInstance(BroadcastCallback.class.getClassLoader(),
                new Class<?>[]{BroadcastCallback.class}, (proxy, method, args) -> {
                    if (method.getName().equals("setProgress") || method.getName().equals("setSpeakerId")) {
                        spoken.add(player.getCurrentIndex() + ":" + player.getCurrentReadable().getDisplayText());
                    }
                    return method.getName().equals("equals") ? (Object) (proxy == args[0]) : null;
                }));
        // Binds the download handler and runs any download already started before the read button
        // is pressed.
        runStartedDownloads(app);
        detail.findViewById(R.id.btn_read_immediately).performClick();
        final ShadowActivity shadow = shadowOf(detail);
        // Waits until the start of an activity is recorded; if none comes, the assert below
        // reports the latest toast as its message.
        SearchActivityTest.await(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadow.peekNextStartedActivity() != null;
            }
        });
        assertNotNull(ShadowToast.getTextOfLatestToast(), shadow.peekNextStartedActivity());
        assertEquals(BroadcastActivity.class.getName(),
                shadow.getNextStartedActivity().getComponent().getClassName());
        // the player holds the book's chapters in order, one readable each
        assertEquals(2, player.getSize());
        assertEquals("第一章 惠安馆", player.getReadableList().get(0).getSummary());
        assertEquals("第二章 我们看海去", player.getReadableList().get(1).getSummary());
        // paused while the first chapter downloads, it stays silent until played again
        ContentReady ready = new ContentReady();
        EventBusManager.register(ready, EventBusKeys.BROADCAST);
        // Pauses before the first chapter's content arrives and clears the log, so only calls made
        // after the pause are counted.
        player.pauseBroadcast();
        spoken.clear();
        // Each poll runs any download started since the last one, because fetching a chapter can
        // queue a new DownloadService start.
        PlayerTestSupport.idleUntil("the first chapter arrives", () -> {
            runStartedDownloads(app);
            return ready.heard;
        });
        assertTrue(spoken.toString(), spoken.isEmpty());
        // Resuming play must restart the reading that the pause held back.
        player.play();
        // and reads them aloud one after the other, each with its text fetched from the server
        PlayerTestSupport.idleUntil("reads the book to its end", () -> {
            runStartedDownloads(app);
            return player.isFinished();
        });
        // Each entry is "index:text", so these checks confirm that each chapter's server text was
        // spoken under its own index.
        assertTrue(spoken.toString(), spoken.contains("0:惠安馆的疯子站在门口。\n我常常看着她。"));
        assertTrue(spoken.toString(), spoken.contains("1:草丛里藏着一个人。\n我们约好去看海。"));
    }

    /** Hears the content-ready event after the player, which registered first, has handled it. */
    public static class ContentReady {
        /**
         * volatile, so the polling check sees the write whatever thread delivers the event; the
         * flag is never reset, so one instance serves one wait.
         */
        volatile boolean heard;

        /**
         * Sets the flag for any ReadArticleEvent delivered on the BROADCAST key it is registered
         * under.
         */
        public void onEventMainThread(ReadArticleEvent event) {
            heard = true;
        }
    }

    /**
     * The system runs the download service the app starts and binds. The download singletons keep the
     * app of the test that made them; a later test's app makes them anew, as a new process would.
     */
    public static void runStartedDownloads(Application app) {
        // getInstance(app) returns the existing controller; if it holds another test's
        // Application, both static instances are cleared so that the next getInstance call builds
        // them with this app.
        if (ReflectionHelpers.getField(DownloadController.getInstance(app), "appContext") != app) {
            ReflectionHelpers.setStaticField(DownloadController.class, "instance", null);
            ReflectionHelpers.setStaticField(DownloadManager.class, "instance", null);
        }
        // Each call creates a fresh DownloadHandlerService and maps bindService for its component
        // to that service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadHandlerService.class),
                Robolectric.buildService(DownloadHandlerService.class).create().get().onBind(null));
        // getNextStartedService removes the intent from the queue, so a started service that is
        // not DownloadService is consumed and dropped here.
        Intent start = shadowOf(app).getNextStartedService();
        if (start != null && start.getComponent() != null && DownloadService.class.getName().equals(start.getComponent().getClassName())) {
            // startCommand(0, 1) delivers the start intent to onStartCommand with flags 0 and
            // start id 1.
            Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
        }
    }

    /**
     * Builds the mall from the given intent, waits until a list row containing title is bound,
     * clicks it, and returns the set-up NovelDetailActivity that the click started.
     */
    private static NovelDetailActivity openDetail(Intent toMall, final String title) throws Exception {
        NovelMallActivity mall = Robolectric.buildActivity(NovelMallActivity.class, toMall).setup().get();
        ContentListView<?, ?> content = mall.findViewById(R.id.content_list_view);
        final ListView list = content.getListView();
        final View[] found = new View[1];
        SearchActivityTest.await(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getView with a null convertView binds a fresh row for each position rather than
                // relying on laid-out children, and the loop stops at the first match.
                for (int i = 0; i < list.getAdapter().getCount() && found[0] == null; i++) {
                    found[0] = find(list.getAdapter().getView(i, null, list), title);
                }
                return found[0] != null;
            }
        });
        View book = found[0];
        assertNotNull(book);
        // find returns the TextView itself, so the code climbs parents until it reaches the view
        // that carries the row's click listener.
        while (!book.hasOnClickListeners()) {
            book = (View) book.getParent();
        }
        book.performClick();
        Intent toDetail = shadowOf(mall).getNextStartedActivity();
        assertEquals(NovelDetailActivity.class.getName(), toDetail.getComponent().getClassName());

        // The detail page is built from the recorded intent, and idle lets its loading finish
        // before it is returned.
        NovelDetailActivity detail = Robolectric.buildActivity(NovelDetailActivity.class, toDetail).setup().get();
        idle();
        return detail;
    }

    /**
     * Depth-first, pre-order search that returns the first TextView whose text contains the
     * substring. String.valueOf turns null text into "null", so a null label never throws.
     */
    static View find(View view, String text) {
        if (view instanceof android.widget.TextView
                && String.valueOf(((android.widget.TextView) view).getText()).contains(text)) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Each step advances the main looper's clock by one second and runs whatever is then due, so
     * ten steps cover tasks posted up to ten seconds ahead.
     */
    static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }
}
