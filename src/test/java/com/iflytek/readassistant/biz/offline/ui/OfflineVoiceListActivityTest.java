/*
 * Tests of the offline speaker list drive it the way the app opens it: through the
 * OfflineVoiceHandler module with the download handler service bound. The first test downloads a
 * speaker, polling and running each started DownloadService until the row reads 使用 with the
 * success toast. It then selects the speaker and plays a sentence to the end. The second test
 * removes the active network and expects a failure toast with the row still offering 下载. Name
 * order runs the download test first, and the player is reset after each test.
 */
package com.iflytek.readassistant.biz.offline.ui;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.broadcast.PlayerTestSupport;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.SpeakerManager;
import com.iflytek.readassistant.dependency.download.DownloadHandlerService;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.offlinevoice.OfflineVoiceHandler;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.download.DownloadService;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.iflytek.readassistant.biz.broadcast.PlayerTestSupport.idleUntil;
import static com.iflytek.readassistant.biz.novel.ui.NovelImportTest.click;
import static com.iflytek.readassistant.biz.novel.ui.NovelImportTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

// The download layer's singletons keep the app they were first made with: the download runs first.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class OfflineVoiceListActivityTest {
    /**
     * A class rule, so both tests share one backend, set up before the first and torn down after
     * the last.
     */
    @ClassRule
    public static BackendRule backend = new BackendRule();

    @After
    public void stopReading() {
        // An @After method runs whether the test passed or failed, so playback from one test is
        // not left running into the next.
        PlayerTestSupport.reset();
    }

    /** The list as the app opens it, with the download service the system runs for the app. */
    private static ListView open(Application app) {
        // bindService for the handler component is answered with the binder of a freshly created
        // DownloadHandlerService.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadHandlerService.class),
                Robolectric.buildService(DownloadHandlerService.class).create().get().onBind(null));
        // The module starts the list through the app; Robolectric records the intent, and the test
        // builds the activity from it.
        ModuleFactory.getModule(OfflineVoiceHandler.class).startOfflineVoiceListActivity(app);
        Intent toList = shadowOf(app).getNextStartedActivity();
        assertEquals(OfflineVoiceListActivity.class.getName(), toList.getComponent().getClassName());
        return Robolectric.buildActivity(OfflineVoiceListActivity.class, toList).setup().get()
                .findViewById(R.id.lstview_offline_voices);
    }

    /** The action button of a speaker's row as the list binds it now (row 0 is the hint). */
    private static TextView action(ListView voices, int row) {
        // A null convertView makes the adapter bind a new row, so each call reads the label as the
        // adapter's data stands at that moment.
        return voices.getAdapter().getView(row, null, voices).findViewById(R.id.btn_offline_speaker_action);
    }

    /** Taps 下载 on the row; off wifi the size is asked about first, and 下载 there starts it. */
    private static void download(ListView voices, int row) {
        action(voices, row).performClick();
        click(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "下载"));
    }

    @Test
    public void downloadsASpeakerFromTheBackendThenReadsWithIt() throws Exception {
        final Application app = PlayerTestSupport.app();
        final ListView voices = open(app);
        // Row 0 is the hint, so five rows means four speakers.
        assertEquals("hint and the four offline speakers", 5, voices.getAdapter().getCount());
        assertEquals("下载", action(voices, 1).getText());
        download(voices, 1);
        // The common resource, then the speaker's voice: asked for (getres 44, 36), downloaded and unpacked.
        idleUntil("installed", () -> {
            Intent start = shadowOf(app).getNextStartedService();
            if (start != null && start.getComponent() != null && DownloadService.class.getName().equals(start.getComponent().getClassName())) {
                Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
            }
            return "使用".equals(String.valueOf(action(voices, 1).getText()))
                    && "引擎安装成功".equals(ShadowToast.getTextOfLatestToast());
        });

        assertEquals("引擎安装成功", ShadowToast.getTextOfLatestToast());
        // Tapping 使用 selects the installed speaker, which becomes the current speaker, and the
        // label turns to 使用中.
        action(voices, 1).performClick();
        assertEquals("21", SpeakerManager.getInstance().getCurrentSpeaker().getSpeakerId());
        assertEquals("使用中", action(voices, 1).getText());
        // Read with it: the offline engine is handed the installed resource files.
        PlayerTestSupport.play("离线发音人读的一句话。");
        // Passes only if the offline engine reads the whole sentence.
        idleUntil("read to the end", DocumentManager.getInstance()::isFinished);
    }

    @Test
    public void withoutANetworkTheDownloadEndsWithAHintAndCanBeTriedAgain() throws Exception {
        Application app = PlayerTestSupport.app();
        ListView voices = open(app);
        // With a null active NetworkInfo the app sees no connection at all.
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        download(voices, 2);
        // showedToast looks at every toast shown, not only the latest, so the next line can also
        // prove the success toast never appeared.
        idleUntil("hint", () -> ShadowToast.showedToast("引擎安装失败，请稍后重试"));
        assertFalse(ShadowToast.showedToast("引擎安装成功"));
        // The row falls back to 下载, so the download can be started again.
        assertEquals("下载", action(voices, 2).getText());
    }
}
