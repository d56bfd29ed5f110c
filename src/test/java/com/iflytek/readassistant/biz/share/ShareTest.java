/*
 * Tests the share feature in two ways. One goes through the account tab's recommend entry, which
 * lists system share targets registered on the shadow package manager. The other calls the
 * ShareService module directly for articles, pictures, custom links and the app. setUp grants
 * permissions, reports external storage as mounted and installs three package infos, so the
 * channels find those packages present. Outcomes come from Result listeners and from ShadowLog
 * messages under the WXAPI, Tencent and WbShareHandler tags. waitFor polls until the asynchronous
 * work has logged or reported.
 */
package com.iflytek.readassistant.biz.share;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.settings.AccountTabTest;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.content.MetaData;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.readassistant.route.share.ShareListener;
import com.iflytek.readassistant.route.share.ShareService;
import com.iflytek.ys.common.share.model.ShareChannel;
import com.iflytek.ys.common.share.model.ShareChannelType;
import android.app.Activity;
import android.graphics.Bitmap;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.iflytek.readassistant.biz.settings.AccountTabTest.click;
import static com.iflytek.readassistant.biz.settings.AccountTabTest.find;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static com.iflytek.readassistant.biz.session.ui.PhoneLoginTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // Each PackageInfo needs only a package name to count as installed.
        // missingAppOrMissingArticleIsReported later removes one of them with deletePackage.
        for (String pkg : new String[] {"com.tencent.mm", "com.tencent.mobileqq", "com.sina.weibo"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
    }

    /**
     * Joins every message logged under the tag, in log order, with a newline after each one. An
     * empty string means nothing has been logged under that tag yet.
     */
    static String log(String tag) {
        StringBuilder b = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            b.append(item.msg).append('\n');
        }
        return b.toString();
    }

    @Test
    public void accountTabSharesTheAppThroughTheSystemPanel() {
        // This build shares the app through the system's share targets; the device has one.
        Intent send = new Intent(Intent.ACTION_SEND).addCategory(Intent.CATEGORY_DEFAULT).setType("text/plain");
        // Both ResolveInfos are registered for the same ACTION_SEND text/plain intent, so a query
        // for it returns both targets. Their labels are the texts the panel shows and the test
        // searches for.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(send,
                target("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI", "发送给朋友"));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(send,
                target("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity", "发送给好友"));

        Home home = Robolectric.buildActivity(Home.class, new Intent(app, Home.class)).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        click(find(home.findViewById(R.id.magic_indicator), "账号"));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        click(find(home.getWindow().getDecorView(), "推荐「阅读助手」给好友"));
        ShadowLooper.idleMainLooper();
        // The share panel is the latest dialog. It must list the second target's label, and
        // clicking the first target's label must start an ACTION_SEND aimed at that target's
        // activity class.
        Dialog panel = ShadowDialog.getLatestDialog();
        List<String> texts = new ArrayList<>();
        AccountTabTest.collect(panel.getWindow().getDecorView(), texts);
        assertTrue(texts.contains("发送给好友"));
        click(find(panel.getWindow().getDecorView(), "发送给朋友"));
        // peekNextStartedActivity leaves the intent in place, so the getNextStartedActivity on the
        // next line still returns it.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent shared = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", shared.getComponent().getClassName());
    }

    @Test
    public void accountTabShareWithNoSystemShareTargetDoesNotCrash() {
        // No ACTION_SEND target is registered here, so the panel has nothing to list. The test
        // passes as long as the clicks and idles throw nothing and Home is not finishing.
        Home home = Robolectric.buildActivity(Home.class, new Intent(app, Home.class)).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        click(find(home.findViewById(R.id.magic_indicator), "账号"));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        click(find(home.getWindow().getDecorView(), "推荐「阅读助手」给好友"));
        ShadowLooper.idleMainLooper();
        assertFalse(home.isFinishing());
    }

    /**
     * The package name is set on both activityInfo and its applicationInfo. nonLocalizedLabel
     * makes loadLabel return the given text without any resource lookup.
     */
    private static android.content.pm.ResolveInfo target(String pkg, String activity, String label) {
        android.content.pm.ResolveInfo target = new android.content.pm.ResolveInfo();
        target.activityInfo = new android.content.pm.ActivityInfo();
        target.activityInfo.packageName = pkg;
        target.activityInfo.name = activity;
        target.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        target.activityInfo.applicationInfo.packageName = pkg;
        target.nonLocalizedLabel = label;
        return target;
    }

    /** Records what the share module reports. */
    static final class Result implements ShareListener {
        /**
         * Holds the last terminal callback as "ok <url>", "error <code>" or "cancel". It stays
         * null until one arrives, which is what waitFor polls for.
         */
        String outcome;

        @Override public void onStart() { }
        @Override public void onProgress(int percent) { }
        @Override public void onSuccess(ShareChannel channel, String url, String message) { outcome = "ok " + url; }
        @Override public void onError(ShareChannel channel, String code, String msg) { outcome = "error " + code; }
        @Override public void onCancel() { outcome = "cancel"; }
        @Override public void onFinish() { }
    }

    private static ShareChannel channel(Activity activity, ShareChannelType type) {
        // Searches the channels that ShareModuleImpl.getMoreChannels offers for the given type. An
        // absent type throws an AssertionError naming it, so the test fails at the lookup rather
        // than later on a null.
        for (ShareChannel c : ((ShareModuleImpl) ModuleFactory.getModule(ShareService.class)).getMoreChannels(activity)) {
            if (c.getChannelType() == type) {
                return c;
            }
        }
        throw new AssertionError(type);
    }

    @Test
    public void articlePictureAppAndCustomGoToWeChatQqAndWeibo() throws Exception {
        Activity activity = Robolectric.buildActivity(com.iflytek.readassistant.biz.settings.AboutActivity.class,
                new Intent(app, com.iflytek.readassistant.biz.settings.AboutActivity.class)).setup().get();
        ShareService share = (ShareService) ModuleFactory.getModule(ShareService.class);
        // The shares below run as a freshly registered user whose session carries this phone
        // number.
        com.iflytek.readassistant.biz.session.ui.PhoneLoginTest.register(app, "13700005555", "pw");
        com.iflytek.readassistant.biz.session.account.UserSessionProvider.getInstance().updatePhoneNumber("13700005555");

        Result article = new Result();
        MetaData metaData = MetaDataUtils.createMetaData("春天的故事", "春天来了，河边的柳树发芽了。", 0);
        // The article share is checked only through the WXAPI log: it must show a sent request
        // carrying the article's title. The article listener's outcome is not asserted.
        share.shareArticle(activity, metaData, RouteSource.user_edit, 0,
                Collections.singletonList(channel(activity, ShareChannelType.WX_FRIEND)), article);
        waitFor(() -> log("WXAPI").contains("sendReq"));
        assertTrue(log("WXAPI").contains("sendReq sent"));
        assertTrue(log("WXAPI").contains("春天的故事"));

        Result pic = new Result();
        // The picture URL is served by the backend rule. The share must log shareToQQ under
        // Tencent and report an ok outcome.
        share.sharePicture(activity, backend.server.url() + "/img/card.png", Collections.singletonList(channel(activity, ShareChannelType.QQ_FRIEND)), pic);
        waitFor(() -> pic.outcome != null);
        assertTrue(log("Tencent").contains("shareToQQ"));
        assertTrue(pic.outcome.startsWith("ok"));

        // Weibo: the stand-in counts Weibo as usable once a valid Weibo token is saved.
        app.getSharedPreferences("com_weibo_sdk_android", 0).edit().putString("access_token", "t")
                .putLong("expires_in", System.currentTimeMillis() + 3600_000L).commit();
        // The custom link's path must show up in the WbShareHandler log, and that log must not say
        // the app is not installed.
        Result custom = new Result();
        share.shareCustom(activity, "活动", backend.server.url() + "/a/a1001", "一起来听",
                Collections.singletonList(channel(activity, ShareChannelType.WB)), custom);
        waitFor(() -> log("WbShareHandler").length() > 0);
        assertTrue(log("WbShareHandler").contains("/a/a1001"));
        assertFalse(log("WbShareHandler").contains("not installed"));

        Result appShare = new Result();
        // The app share on the WX_TIME_LINE channel is recognised only by scene=1 in the WXAPI
        // log, and its listener must report ok.
        share.shareApp(activity, Collections.singletonList(channel(activity, ShareChannelType.WX_TIME_LINE)), appShare);
        waitFor(() -> log("WXAPI").contains("scene=1"));
        assertTrue(log("WXAPI").contains("scene=1"));
        assertTrue(appShare.outcome.startsWith("ok"));
    }

    @Test
    public void missingAppOrMissingArticleIsReported() {
        Activity activity = Robolectric.buildActivity(com.iflytek.readassistant.biz.settings.AboutActivity.class,
                new Intent(app, com.iflytek.readassistant.biz.settings.AboutActivity.class)).setup().get();
        ShareService share = (ShareService) ModuleFactory.getModule(ShareService.class);
        // Removes one of the packages installed in setUp. The outcome is read right after shareApp
        // returns, so the error must be reported synchronously with code 200011.
        shadowOf(app.getPackageManager()).deletePackage("com.tencent.mm");
        Result appShare = new Result();
        share.shareApp(activity, Collections.singletonList(channel(activity, ShareChannelType.WX_FRIEND)), appShare);
        assertEquals("error 200011", appShare.outcome);

        Result article = new Result();
        // A null MetaData on the QQ_FRIEND channel must likewise be reported synchronously, here
        // with code 300006.
        share.shareArticle(activity, null, RouteSource.user_edit, 0,
                Collections.singletonList(channel(activity, ShareChannelType.QQ_FRIEND)), article);
        assertEquals("error 300006", article.outcome);
    }
}
