package com.iflytek.readassistant.biz.activity;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserActivity;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.session.ui.PhoneLoginTest;
import com.iflytek.readassistant.voicereader.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static com.iflytek.readassistant.biz.settings.AccountTabTest.click;
import static com.iflytek.readassistant.biz.settings.AccountTabTest.find;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CurrentActivityTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    @Test
    public void theCampaignFetchedOnHomeOpensFromTheAccountTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        Robolectric.buildActivity(Home.class).setup();
        // Waits until the first stored campaign info carries the id ac1.
        PhoneLoginTest.waitFor(() -> "ac1".equals(CurrentActivityManager.getInstance().getActivityInfos().get(0).activityId));

        // The next start of Home shows the stored campaign under 账号 → 当前活动.
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The tab label is looked up only inside the magic_indicator view; idling after each tap
        // lets the tab switch and list drawing run before the next lookup.
        click(find(home.findViewById(R.id.magic_indicator), "账号"));
        ShadowLooper.idleMainLooper();
        click(find(home.getWindow().getDecorView(), "当前活动"));
        // The start is read from the Home activity's own shadow right after the click, with no
        // wait, so the tap must start the browser at once.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());
        BrowserData page = (BrowserData) next.getSerializableExtra("EXTRA_BROWSER_DATA");
        assertEquals(backend.server.url() + "/a/a1001", page.getUrl());
    }
}
