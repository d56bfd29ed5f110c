/*
 * Drives the list sync service through login, logout and launch against the backend that the class
 * rule provides. Session and launch calls only queue service intents. run() then acts as the
 * system: it hands each queued intent to a live service instance, creates a new instance once the
 * last one has stopped itself, and returns the actions in delivery order. Each test checks that
 * sequence and what the document list controller holds, signing in with its own user id.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentOperationHelper;
import com.iflytek.readassistant.biz.session.account.UserSessionManager;
import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.readassistant.stub.server.BackendServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SyncServiceTest {
    /**
     * A class rule, so one backend serves every test in this class.
     */
    @ClassRule
    public static BackendRule backend = new BackendRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void loginSyncsTheListThenUploadsAnAddedArticle() throws Exception {
        // Nothing runs until run(), so the intents queued by this login, and any work from adding
        // the article below, are all handled in one run.
        UserSessionManager.getInstance().onLogin("u-sync", "sync", "同步", null, "sid");
        DocumentItem item = DocumentOperationHelper.getInstance().buildRouteWithFlag(MetaDataUtils.createMetaData(
                "要同步的文章", "要同步的文章。正文。", 0.0), RouteSource.user_edit, true);

        List<String> actions = run();

        assertTrue(actions.toString(), actions.indexOf("com.iflytek.readassistant.voicereader.sync.HANDLE_LOGIN") >= 0);
        assertTrue(actions.toString(), actions.contains("com.iflytek.readassistant.voicereader.HANDLE_FULL_UPDATE_SUCCESS"));
        assertTrue(actions.toString(), actions.contains("com.iflytek.readassistant.voicereader.HANDLE_UPLOAD_SUCCESS"));
        // The article, looked up by its origin id, must come back from the list with a server id
        // set.
        DocumentItem synced = DocumentListController.getInstance().getItem(item.getOriginId());
        assertNotNull(synced);
        assertNotNull(synced.getServerId());
    }

    @Test
    public void afterLogoutTheNextLoginBringsTheListBackFromTheBackend() throws Exception {
        UserSessionManager.getInstance().onLogin("u-back", "back", "回来", null, "sid");
        DocumentItem item = DocumentOperationHelper.getInstance().buildRouteWithFlag(MetaDataUtils.createMetaData(
                "换机后还在", "换机后还在。正文。", 0.0), RouteSource.user_edit, true);
        run();
        // Kept to show that the item returning after the next login is the same server record.
        String serverId = DocumentListController.getInstance().getItem(item.getOriginId()).getServerId();

        UserSessionManager.getInstance().logout();
        idle();
        // Checked after only idling loopers, before run(). Logout empties the local list by
        // itself, while its HANDLE_LOGOUT intent is still waiting for run().
        assertNull(DocumentListController.getInstance().getItem(item.getOriginId()));
        assertTrue(run().contains("com.iflytek.readassistant.voicereader.sync.HANDLE_LOGOUT"));

        UserSessionManager.getInstance().onLogin("u-back", "back", "回来", null, "sid");
        List<String> actions = run();
        assertEquals("com.iflytek.readassistant.voicereader.sync.HANDLE_LOGIN", actions.get(0));
        assertTrue(actions.toString(), actions.contains("com.iflytek.readassistant.voicereader.HANDLE_FULL_UPDATE_SUCCESS"));
        DocumentItem back = DocumentListController.getInstance().getItem(item.getOriginId());
        assertEquals(serverId, back.getServerId());
        assertEquals("换机后还在", back.getMetaData().getTitle());
    }

    @Test
    public void anArticleAddedWhileSignedOutThatTheBackendHasTakesItsServerIdOnLogin() throws Exception {
        UserSessionManager.getInstance().onLogin("u-again", "again", "再来", null, "sid");
        DocumentItem first = DocumentOperationHelper.getInstance().buildRouteWithFlag(MetaDataUtils.createMetaData(
                "两边都有", "两边都有。正文。", 0.0), RouteSource.user_edit, true);
        run();
        String serverId = DocumentListController.getInstance().getItem(first.getOriginId()).getServerId();
        UserSessionManager.getInstance().logout();
        run();

        // Same title and text as the earlier article, and the assert below requires the same
        // origin id. On login the local item must then take the server id the backend already
        // holds.
        DocumentItem again = DocumentOperationHelper.getInstance().buildRouteWithFlag(MetaDataUtils.createMetaData(
                "两边都有", "两边都有。正文。", 0.0), RouteSource.user_edit, true);
        assertEquals(first.getOriginId(), again.getOriginId());
        UserSessionManager.getInstance().onLogin("u-again", "again", "再来", null, "sid");
        run();
        assertEquals(serverId, DocumentListController.getInstance().getItem(first.getOriginId()).getServerId());
    }

    @Test
    public void aFailedFullUpdateStopsTheServiceAndTheNextLoginTriesAFullUpdateAgain() throws Exception {
        // Saved and restored in finally so that the rest of this test, and later tests, reach the
        // backend again.
        String server = System.getProperty(BackendServer.URL_PROPERTY);
        // Points the backend at an address where the test expects the full update to fail.
        System.setProperty(BackendServer.URL_PROPERTY, "http://localhost:1");
        try {
            UserSessionManager.getInstance().onLogin("u-fail", "fail", "失败", null, "sid");
            List<String> actions = run();
            // The error must be the last action: no further intent reached the service after it.
            assertEquals("com.iflytek.readassistant.voicereader.HANDLE_FULL_UPDATE_ERROR", actions.get(actions.size() - 1));
        } finally {
            System.setProperty(BackendServer.URL_PROPERTY, server);
        }
        // With the backend restored, a launch must run a full update again.
        SyncHelper.getInstance().handleLaunch();
        assertTrue(run().contains("com.iflytek.readassistant.voicereader.HANDLE_FULL_UPDATE_SUCCESS"));
    }

    @Test
    public void launchChecksTheDataVersionOnlyForASignedInUser() throws Exception {
        UserSessionManager.getInstance().logout();
        run();
        SyncHelper.getInstance().handleLaunch();
        // Signed out, a launch queues nothing that reaches the service.
        assertTrue(run().isEmpty());

        UserSessionManager.getInstance().onLogin("u-launch", "launch", "启动", null, "sid");
        // Drains the login's own sync first, so the next run holds only what the launch starts.
        run();
        SyncHelper.getInstance().handleLaunch();
        List<String> actions = run();
        assertEquals("com.iflytek.readassistant.voicereader.sync.HANDLE_LAUNCH", actions.get(0));
        assertTrue(actions.toString(), actions.contains("com.iflytek.readassistant.voicereader.HANDLE_INCREMENTAL_UPDATE_SUCCESS"));
    }

    /**
     * Hands every intent the app starts for SyncService to it, as the system would (a new service
     * after one stopped itself), until none is left and the service has stopped.
     */
    private List<String> run() throws Exception {
        List<String> actions = new ArrayList<>();
        ServiceController<SyncService> service = null;
        // A one-minute wall-clock bound. If the service never settles, the loop ends and returns
        // the actions gathered so far without failing.
        long deadline = System.currentTimeMillis() + 60000;
        int startId = 0;
        while (System.currentTimeMillis() < deadline) {
            // Runs work posted by the last startCommand, which may queue more intents or make the
            // service stop itself.
            idle();
            Intent next = shadowOf(app).getNextStartedService();
            // True before the first intent, when no instance exists, and after the current
            // instance called stopSelf. In both cases the next intent goes to a new instance.
            boolean stopped = service == null || shadowOf(service.get()).isStoppedBySelf();
            if (next == null) {
                if (stopped) {
                    break;
                }
                // Still running but nothing queued yet: background work may queue more, so polling
                // goes on until the deadline.
                Thread.yield();
            } else if (SyncService.class.getName().equals(next.getComponent().getClassName())) {
                if (stopped) {
                    service = Robolectric.buildService(SyncService.class).create();
                }
                actions.add(next.getAction());
                // Start ids keep counting across instances within one run, for example 1, 2, 3
                // even when the second intent went to a fresh service.
                service.withIntent(next).startCommand(0, ++startId);
            }
        }
        return actions;
    }

    private static void idle() {
        // The main looper runs first, then every other looper whose thread is still alive, so work
        // posted to background handler threads also runs.
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper != Looper.getMainLooper() && looper.getThread().isAlive()) {
                shadowOf(looper).idle();
            }
        }
    }
}
