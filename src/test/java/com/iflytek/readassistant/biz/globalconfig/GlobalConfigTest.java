/*
 * Robolectric test that Home, once the user guide is skipped, fetches the global config from the
 * server. It polls GlobalConfigHelper until the hot search keyword is set, then checks its value.
 */
package com.iflytek.readassistant.biz.globalconfig;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.SystemClock;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.broadcast.PlayerTestSupport;
import com.iflytek.readassistant.voicereader.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GlobalConfigTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    @Test
    public void homeFetchesTheGlobalConfigFromTheServer() throws Exception {
        // Robolectric's clock starts at the epoch, where DateUtils.isToday(0) holds; a device shows today's date.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        Application app = RuntimeEnvironment.getApplication();
        // Grants every permission the manifest requests, so permission checks on the way to the
        // request pass.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        // The guide is skipped first, as in the other Home tests that wait on server data.
        home.findViewById(R.id.btn_skip_userguide).performClick();
        // Polls until the key has a value; the text names the wait if it never ends.
        PlayerTestSupport.idleUntil("the config arrives", () -> GlobalConfigHelper.getConfigValue("hot_search_key_word", null, null) != null);
        assertEquals("城南旧事", GlobalConfigHelper.getConfigValue("hot_search_key_word", null, null));
    }
}
