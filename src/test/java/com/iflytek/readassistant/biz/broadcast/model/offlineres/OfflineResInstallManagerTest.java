/*
 * Follows a speaker's offline resource from install request to removal through the install states
 * posted on the broadcast bus. The States subscriber logs each new state, collapsing repeats, so
 * the order of phases can be compared as a short list. runDownloads plays the system's part: on
 * each idle round it builds and starts any DownloadService the app asked for, until a condition on
 * the logged states holds. The download handler service is bound by hand first so the app's bind
 * call reaches a real binder.
 */
package com.iflytek.readassistant.biz.broadcast.model.offlineres;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.broadcast.PlayerTestSupport;
import com.iflytek.readassistant.biz.broadcast.event.ResourceEvent;
import com.iflytek.readassistant.biz.broadcast.resource.state.InstallEventType;
import com.iflytek.readassistant.dependency.download.DownloadHandlerService;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.ys.common.download.DownloadController;
import com.iflytek.ys.common.download.DownloadService;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import static com.iflytek.readassistant.biz.broadcast.PlayerTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OfflineResInstallManagerTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    /** The install states posted for the speaker, a run of the same state counted once. */
    public static class States {
        final List<Integer> actions = new ArrayList<>();

        public void onEventMainThread(ResourceEvent event) {
            // Repeated events with the same action are counted once, so many progress events
            // become one DOWNLOADING.
            if (actions.isEmpty() || actions.get(actions.size() - 1) != event.getAction()) {
                actions.add(event.getAction());
            }
        }

        /** What came after the last "waiting for the download". */
        List<Integer> sinceWaiting() {
            // When WAITING_DOWNLOAD was never seen, lastIndexOf gives -1 and the whole list is
            // returned.
            return actions.subList(actions.lastIndexOf(InstallEventType.WAITING_DOWNLOAD) + 1, actions.size());
        }
    }

    /** Lets the system run the download service the app starts, until the condition holds. */
    private static void runDownloads(final Application app, String what, final BooleanSupplier done) {
        idleUntil(what, () -> {
            // One started service is taken per round. Starts of anything but DownloadService are
            // dropped, and the condition is checked whether or not a service ran.
            Intent start = shadowOf(app).getNextStartedService();
            if (start != null && start.getComponent() != null && DownloadService.class.getName().equals(start.getComponent().getClassName())) {
                Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
            }
            return done.getAsBoolean();
        });
    }

    @Test
    public void speakerDownloadReportsProgressThenFinishThenRemoval() {
        final Application app = PlayerTestSupport.app();
        // Robolectric answers bindService for DownloadHandlerService with the binder of a service
        // built here.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadHandlerService.class),
                Robolectric.buildService(DownloadHandlerService.class).create().get().onBind(null));
        final States states = new States();
        EventBusManager.register(states, EventBusKeys.BROADCAST_BUS);
        SpeakerInfo speaker = new SpeakerInfo();
        speaker.setSpeakerId("21");
        speaker.setName("xiaopei");
        speaker.setNickName("小佩");

        OfflineResInstallManager.getInstance().installResource(speaker);
        // Done once USABLE comes after DOWNLOAD_FINISHED. The contains check is needed because
        // indexOf is -1 when DOWNLOAD_FINISHED is absent, which a bare comparison would let pass.
        runDownloads(app, "unpacked", () -> states.actions.lastIndexOf(InstallEventType.USABLE)
                > states.actions.indexOf(InstallEventType.DOWNLOAD_FINISHED)
                && states.actions.contains(InstallEventType.DOWNLOAD_FINISHED));
        // Once the task is queued: progress while it runs, finished only at its end, then usable once unpacked.
        assertEquals(Arrays.asList(InstallEventType.DOWNLOADING, InstallEventType.DOWNLOAD_FINISHED, InstallEventType.USABLE),
                states.sinceWaiting());

        // Removal is asked of the download controller by the resource's URL, not of the install
        // manager.
        DownloadController.getInstance(app).removeDownload(OfflineResInstallManager.getInstance().getDownloadInfo(speaker).getUrl());
        // Waits until some state other than USABLE arrives; the last state must then be REMOVED.
        runDownloads(app, "removed", () -> states.actions.size() > 0
                && states.actions.get(states.actions.size() - 1) != InstallEventType.USABLE);
        assertEquals(InstallEventType.REMOVED, (int) states.actions.get(states.actions.size() - 1));
    }
}
