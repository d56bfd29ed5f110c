/*
 * Follows one background-music download from request to finished file. BgMusicDownloader asks for
 * DownloadService; the test builds that service from the intent it sent, then pumps the main
 * looper while collecting listener callbacks and download bus events. Events is registered before
 * the download starts, so the started event is caught. The test then fetches the same URL itself
 * and compares: the last progress event's byte count and the file at the music path must match the
 * served bytes, and the download's own file must be gone.
 */
package com.iflytek.ys.common.download;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.bgmusic.adapter.BgMusicDownloadListener;
import com.iflytek.readassistant.biz.bgmusic.adapter.BgMusicDownloader;
import com.iflytek.readassistant.dependency.download.DownloadHandlerService;
import com.iflytek.readassistant.dependency.download.event.DownloadEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.content.MusicInfo;
import com.iflytek.ys.common.download.core.DownloadStatus;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    /** Collects what the download bus reports, as the app's subscribers see it. */
    public static class Events {
        /**
         * Events in arrival order; statuses() builds a list at the same indexes, which lets the
         * test map a status position back to its event.
         */
        final List<DownloadEvent> events = new ArrayList<>();

        /**
         * Synchronized because the bus may deliver on a thread other than the test's, while
         * statuses() reads the list under the same lock.
         */
        public synchronized void onEventBackgroundThread(DownloadEvent event) {
            events.add(event);
        }

        synchronized List<DownloadStatus> statuses() {
            List<DownloadStatus> list = new ArrayList<>();
            for (DownloadEvent e : events) {
                list.add(e.getStatus());
            }
            return list;
        }
    }

    @Test
    public void backgroundMusicDownloadReportsProgressAndFinishes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        // The system binds the download service to the notification service it names by action.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadHandlerService.class),
                Robolectric.buildService(DownloadHandlerService.class).create().get().onBind(null));
        Events events = new Events();
        // Registered under the DOWNLOAD key before the request, so no event is missed.
        EventBusManager.register(events, EventBusKeys.DOWNLOAD);
        final List<String> results = new ArrayList<>();
        MusicInfo music = new MusicInfo();
        music.setMusicId("7");
        music.setName("rain");
        String url = backend.server.url() + "/img/rain.png";
        music.setAudioUrl(url);

        new BgMusicDownloader().startDownload(music, new BgMusicDownloadListener() {
            public void onStart(MusicInfo info) { results.add("start"); }
            public void onSuccess(MusicInfo info) { results.add("success"); }
            public void onError(MusicInfo info) { results.add("error"); }
        });
        // The system starts the service the app asked for with the intent it sent.
        Intent start = shadowOf(app).getNextStartedService();
        // Skips other services the app started until the DownloadService intent turns up.
        while (!DownloadService.class.getName().equals(start.getComponent().getClassName())) {
            start = shadowOf(app).getNextStartedService();
        }
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
        // Up to 100 rounds of 100 ms looper time plus 20 ms real sleep, ending at the first
        // terminal callback.
        for (int i = 0; i < 100 && !results.contains("success") && !results.contains("error"); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }

        byte[] served;
        // Fetches the file straight from the backend to get the exact bytes served.
        try (InputStream in = new URL(url).openStream()) {
            served = in.readAllBytes();
        }
        assertEquals("[start, success]", results.toString());
        List<DownloadStatus> statuses = events.statuses();
        // The failure message prints the whole status list. indexOf returns -1 for an absent
        // status, so a missing running event makes this check fail.
        assertTrue(statuses.toString(), statuses.indexOf(DownloadStatus.started) < statuses.indexOf(DownloadStatus.running));
        assertTrue(statuses.toString(), statuses.indexOf(DownloadStatus.running) < statuses.indexOf(DownloadStatus.success));
        // The last running event is the final progress report, so its current bytes should equal
        // the full file length.
        DownloadEvent progress = events.events.get(statuses.lastIndexOf(DownloadStatus.running));
        assertEquals(served.length, progress.getDownloadInfo().getCurrentBytes());
        // The finished file is copied into the music folder, and the download itself removed.
        assertArrayEquals(served, Files.readAllBytes(new File(music.getPath()).toPath()));
        DownloadEvent done = events.events.get(statuses.indexOf(DownloadStatus.success));
        // The success event's file path is the download's own file, which should be deleted once
        // the copy is made.
        assertFalse(new File(done.getDownloadInfo().getFilePath()).exists());
    }
}
