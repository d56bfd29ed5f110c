/*
 * Runs the app's download controller through the background-music downloader in two failure cases:
 * a URL the backend does not serve, and a device with no active network. The download helper plays
 * the system's part by building DownloadService from each service intent the app starts, then
 * pumping the main looper until the listener reports. A served failure must leave an error record
 * in the controller, while the offline case must fail at once with no service started and no
 * record kept.
 */
package com.iflytek.ys.common.download;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.content.pm.PackageManager;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.bgmusic.adapter.BgMusicDownloadListener;
import com.iflytek.readassistant.biz.bgmusic.adapter.BgMusicDownloader;
import com.iflytek.readassistant.dependency.download.DownloadHandlerService;
import com.iflytek.readassistant.route.content.MusicInfo;
import com.iflytek.ys.common.download.core.DownloadStatus;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadControllerTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    /** Downloads one track as the music list does; the system runs the download service the app starts. */
    private static List<String> download(Application app, String id, String url) throws Exception {
        // Gets one entry per terminal callback, "success" or "error"; onStart adds nothing.
        final List<String> results = new ArrayList<>();
        MusicInfo music = new MusicInfo();
        music.setMusicId(id);
        music.setAudioUrl(url);
        new BgMusicDownloader().startDownload(music, new BgMusicDownloadListener() {
            public void onStart(MusicInfo info) { }
            public void onSuccess(MusicInfo info) { results.add("success"); }
            public void onError(MusicInfo info) { results.add("error"); }
        });
        // Up to 100 rounds, each giving 100 ms of looper time and 20 ms of real sleep so threads
        // outside the looper can progress, stopping at the first result.
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            Intent start = shadowOf(app).getNextStartedService();
            // Only intents aimed at DownloadService are run; any other started service is read off
            // the queue and dropped.
            if (start != null && start.getComponent() != null && DownloadService.class.getName().equals(start.getComponent().getClassName())) {
                Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // Empty if no callback arrived within the rounds.
        return results;
    }

    @Test
    public void missingFileFailsAndNothingStartsOffline() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants every permission the manifest requests, so permission checks in the download path
        // pass.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        // Binding the DownloadHandlerService component returns the binder of a locally created
        // instance of that service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadHandlerService.class),
                Robolectric.buildService(DownloadHandlerService.class).create().get().onBind(null));
        DownloadController controller = DownloadController.getInstance(app);

        // The test expects the backend to have nothing at this path, so the download ends in an
        // error.
        String missing = backend.server.url() + "/img-none/gone.mp3";
        assertEquals("[error]", download(app, "1", missing).toString());
        // A failed range task keeps its record as failed, for a later resume.
        assertEquals(DownloadStatus.error, controller.queryTask(missing).getStatus());

        // Without a network nothing is started, and the error comes at once.
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the device reads as offline.
        shadowOf(network).setActiveNetworkInfo(null);
        // Drains the service intents still queued from the first download, so the null check below
        // sees only what the second one starts.
        while (shadowOf(app).getNextStartedService() != null) {
        }
        assertEquals("[error]", download(app, "2", backend.server.url() + "/img/wind.png").toString());
        assertNull(shadowOf(app).getNextStartedService());
        // queryTask returns null here, so the offline attempt left no task record.
        assertNull(controller.queryTask(backend.server.url() + "/img/wind.png"));
    }
}
