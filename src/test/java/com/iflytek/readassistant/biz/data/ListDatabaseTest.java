/*
 * These Robolectric tests check the data layer against a shared backend. One test reads list
 * writes back through a freshly built store, one checks the sync starter's report once a uid
 * exists, and one upgrades a version 6 database whose file rows include a failing one. Each test
 * waits on work running on other threads through `until`. That helper pumps the main looper and
 * every other live looper until its condition holds or a minute has passed.
 */
package com.iflytek.readassistant.biz.data;

import android.os.Looper;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.data.common.Callback;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.model.DocumentSet;
import com.iflytek.readassistant.biz.data.sync.SyncListener;
import com.iflytek.readassistant.biz.data.sync.SyncStarter;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentOperationHelper;
import com.iflytek.readassistant.biz.listenfavorite.model.impl.DocumentListHelperImpl;
import com.iflytek.readassistant.dependency.uid.UidManager;
import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.readassistant.route.content.RouteSource;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ListDatabaseTest {
    /**
     * The rule is static, so one backend is started for the whole class and every test here talks
     * to it.
     */
    @ClassRule
    public static BackendRule backend = new BackendRule();

    @Test
    public void theListIsReadBackFromTheDatabaseAfterARestart() throws Exception {
        // The controller is a shared singleton, so the category and items below stay visible to
        // later tests in the same process.
        DocumentListController list = DocumentListController.getInstance();
        DocumentSet set = new DocumentSet();
        // A random document id keeps this category apart from any other category already stored in
        // the same database.
        set.setDocumentId(UUID.randomUUID().toString());
        set.setName("存下来的分类");
        list.insertCategory(set);
        // Both items are built the same way, but only `kept` is added to the category while
        // `removed` goes through cancelFavorite. After the reload, one must be found and the other
        // must not.
        DocumentItem kept = DocumentOperationHelper.getInstance().buildRouteWithFlag(MetaDataUtils.createMetaData(
                "存下来的文章", "存下来的文章。正文。", 0.0), RouteSource.user_edit, true);
        DocumentItem removed = DocumentOperationHelper.getInstance().buildRouteWithFlag(MetaDataUtils.createMetaData(
                "删掉的文章", "删掉的文章。正文。", 0.0), RouteSource.user_edit, true);
        list.addItemsToCategory(Collections.singletonList(kept), set);
        list.cancelFavorite(removed);

        // A new store, as on the next start, loads only from the database.
        final DocumentListHelperImpl restarted = new DocumentListHelperImpl();
        // A one-element array lets the anonymous callback set a flag that the enclosing method can
        // read after `until` returns.
        final boolean[] loaded = new boolean[1];
        until(new Callable<Boolean>() {
            // `until` evaluates the condition before each pumping round. Counting calls therefore
            // makes init start only after one full round of looper idling.
            int calls;

            @Override
            public Boolean call() {
                // the first pass lets the writes above finish on their worker thread, the second starts the load
                if (++calls == 2) {
                    restarted.init(new Callback<DocumentItem>() {
                        @Override
                        public void onDone() {
                            loaded[0] = true;
                        }
                    });
                }
                // The condition becomes true only once init's onDone has run, so `until` keeps
                // pumping loopers until the load completes.
                return loaded[0];
            }
        });
        // The restarted store must supply the item by origin id, drop the cancelled one, and name
        // the category by its document id. Its list under that id must start with the kept item.
        assertEquals("存下来的文章", restarted.getItem(kept.getOriginId()).getMetaData().getTitle());
        assertNull(restarted.getItem(removed.getOriginId()));
        assertEquals("存下来的分类", restarted.getRecord(set.getDocumentId()).getName());
        assertEquals(kept.getOriginId(), restarted.getItemsByKey(set.getDocumentId()).get(0).getOriginId());
    }

    @Test
    public void syncStarterRunsTheTaskOnceTheUidIsThere() throws Exception {
        // Slot 0 counts successes and slot 1 counts failures, both written on whichever thread the
        // listener is called on.
        final int[] result = new int[2];
        SyncListener listener = new SyncListener() {
            @Override
            public void onSuccess() {
                result[0]++;
            }

            @Override
            public void onFailure() {
                result[1]++;
            }
        };
        SyncStarter.start(listener);
        // The wait ends at the first callback of either kind. The next assertion then demands that
        // this callback was exactly one success.
        until(() -> result[0] + result[1] > 0);
        assertEquals(1, result[0]);
        // By the time the task has reported, the uid manager must hold a non-empty uid.
        assertFalse(UidManager.getInstance().getUid().isEmpty());
    }

    @Test
    public void theUpgradeMovesEveryFileRowPastOneThatFails() throws Exception {
        // A version 6 database whose file list holds the same file twice (its second insert into
        // novel_list fails on the id), then another file; the app opens and upgrades it.
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // The old schema is built with plain SQLite calls rather than the app's helpers, so it
        // matches what an older install left on disk.
        android.database.sqlite.SQLiteDatabase old = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(
                app.getDatabasePath("old_db"), null);
        old.execSQL("CREATE TABLE file_list (ID TEXT PRIMARY KEY, FILE_NAME TEXT, BOOK_NAME TEXT, PATH TEXT,"
                + " IMAGE TEXT, EXTRA TEXT, UPDATE_TIME INTEGER, SPEAKER TEXT, PROGRESS TEXT, CREATE_TIME INTEGER,"
                + " EXTRA1 TEXT)");
        // Rows 1 and 2 share the path /sdcard/a.txt and row 3 has its own path. Three rows go in,
        // the second copy fails, and two are expected in novel_list.
        String[][] rows = {{"1", "/sdcard/a.txt"}, {"2", "/sdcard/a.txt"}, {"3", "/sdcard/b.txt"}};
        for (String[] row : rows) {
            old.execSQL("INSERT INTO file_list VALUES (?, 'f', 'b', ?, NULL, NULL, 1, NULL, NULL, 1, NULL)", row);
        }
        // Setting the version to 6 makes the app's open helper treat the file as older and run its
        // upgrade when it opens the file.
        old.setVersion(6);
        // The file is closed so the app's helper is the only one holding the database open.
        old.close();

        android.database.sqlite.SQLiteDatabase db = new com.iflytek.readassistant.biz.data.db.ReadAssistantDbUpgradeHelper(
                app, "old_db").getWritableDatabase();
        final boolean[] done = new boolean[1];
        // The listener is added before doUpgrade so a completion that arrives quickly is not
        // missed.
        com.iflytek.readassistant.biz.data.db.upgrade.DatabaseUpgradeController.getInstance().addListener(() -> done[0] = true);
        com.iflytek.readassistant.biz.data.db.upgrade.DatabaseUpgradeController.getInstance().doUpgrade();
        until(() -> done[0]);
        android.database.Cursor cursor = db.rawQuery("SELECT * FROM novel_list", null);
        assertEquals(2, cursor.getCount());
        cursor.close();
    }

    /**
     * The helper pumps 10 ms of main looper time, then idles every other looper whose thread is
     * still alive, then yields. It stops at the first true result or after 60000 ms. The closing
     * assert checks the condition once more, so a timeout fails with "not reached".
     */
    private static void until(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 60000;
        while (!condition.call() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                if (looper != Looper.getMainLooper() && looper.getThread().isAlive()) {
                    shadowOf(looper).idle();
                }
            }
            Thread.yield();
        }
        assertTrue("not reached", condition.call());
    }
}
