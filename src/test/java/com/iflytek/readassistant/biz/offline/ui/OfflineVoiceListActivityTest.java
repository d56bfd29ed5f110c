package com.iflytek.readassistant.biz.offline.ui;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ListView;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.search.ui.SearchActivityTest;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.offlinevoice.OfflineVoiceHandler;
import com.iflytek.readassistant.voicereader.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OfflineVoiceListActivityTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    @Test
    public void listsOfflineSpeakersAndADownloadTheBackendCannotServeEndsWithAHint() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        ModuleFactory.getModule(OfflineVoiceHandler.class).startOfflineVoiceListActivity(app);
        Intent toList = shadowOf(app).getNextStartedActivity();
        assertEquals(OfflineVoiceListActivity.class.getName(), toList.getComponent().getClassName());

        OfflineVoiceListActivity list = Robolectric.buildActivity(OfflineVoiceListActivity.class, toList).setup().get();
        final ListView voices = list.findViewById(R.id.lstview_offline_voices);
        // Row 0 is the hint, the speakers follow.
        assertTrue(voices.getAdapter().getCount() > 1);
        View row = voices.getAdapter().getView(1, null, voices);
        row.findViewById(R.id.btn_offline_speaker_action).performClick();
        // Not on wifi: the size is shown and the download starts on 下载.
        android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        com.iflytek.readassistant.biz.novel.ui.NovelImportTest.click(
                com.iflytek.readassistant.biz.novel.ui.NovelImportTest.findText(ask.getWindow().getDecorView(), "下载"));
        SearchActivityTest.await(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getLatestToast() != null;
            }
        });
        // The stand-in holds no voice resources: it answers "no resource" (801706) to the request for
        // the common offline resource, and the install reports its failure.
        assertEquals("引擎安装失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }
}
