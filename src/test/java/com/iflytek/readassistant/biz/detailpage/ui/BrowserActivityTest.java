/*
 * These Robolectric tests cover the article browser page. It is opened from a search result, from
 * feed rows, and from its own JavaScript bridges, and it must play, add or share its own article.
 * A last test checks the help page's web view colour in day and night mode. Browser pages are
 * built with create and start only, as the comment inside the first test explains. Navigation and
 * waiting come from helpers in other test classes.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.broadcast.PlayerTestSupport;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.detailpage.ui.thumb.ThumbPreviewActivity;
import com.iflytek.readassistant.biz.explore.Drive;
import com.iflytek.readassistant.biz.explore.ExploreTabTest;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.news.channel.NewsChannelFragmentTest;
import com.iflytek.readassistant.biz.novel.ui.NovelImportTest;
import com.iflytek.readassistant.biz.search.ui.SearchActivity;
import com.iflytek.readassistant.biz.search.ui.SearchActivityTest;
import com.iflytek.readassistant.biz.session.account.UserSessionProvider;
import com.iflytek.readassistant.biz.session.ui.PhoneLoginTest;
import com.iflytek.readassistant.biz.settings.help.HelpSettingActivity;
import com.iflytek.readassistant.dependency.nightmode.NightModeManager;
import com.iflytek.readassistant.voicereader.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The config swaps in the explore tests' scroller shadow for every test in this class.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = com.iflytek.readassistant.biz.explore.ShadowFrameScroller.class)
public class BrowserActivityTest {
    /**
     * The static backend serves every test here, and its server url is the base that the page
     * addresses are checked against.
     */
    @ClassRule
    public static BackendRule backend = new BackendRule();

    @Test
    public void searchResultOpensTheArticlePageWhosePlayButtonReadsIt() throws Exception {
        // The search helpers run the query; the result row with the title is clicked, which must
        // record a start of BrowserActivity.
        SearchActivity search = SearchActivityTest.searchFor("单车");
        SearchActivityTest.searchArticles(search, "单车");
        NovelImportTest.click(SearchActivityTest.resultRow(search, "共享单车停放新规下月实施"));
        Intent toBrowser = shadowOf(search).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), toBrowser.getComponent().getClassName());

        // Robolectric's WebView takes a later "javascript:" call (onResume's onPageResume) as its
        // address, which a device does not; the page is used before onResume for that reason.
        BrowserActivity page = Robolectric.buildActivity(BrowserActivity.class, toBrowser).create().start().get();
        WebView web = page.findViewById(R.id.web_view);
        String url = web.getUrl();
        // The page's web view must point at the backend's article path. The url is passed as the
        // failure message.
        assertTrue(url, url.startsWith(backend.server.url() + "/a/"));

        // The play button hands the article to the player, and idleUntil waits until the current
        // readable carries this article's title.
        page.findViewById(R.id.play_btn).performClick();
        PlayerTestSupport.idleUntil("plays the article", () -> DocumentManager.getInstance().getCurrentReadable() != null
                && "共享单车停放新规下月实施".equals(DocumentManager.getInstance().getCurrentReadable().getTitle()));
    }

    /** The page a feed row opens, before onResume (see above). */
    private static BrowserActivity open(Home home, ViewPager channels, String title) throws Exception {
        // The helper waits until the row appears in the channel pager and clicks it. It then
        // builds the page from the intent Home recorded, stopping before onResume.
        Drive.until(() -> NewsChannelFragmentTest.row(channels, title) != null);
        NewsChannelFragmentTest.row(channels, title).performClick();
        return Robolectric.buildActivity(BrowserActivity.class, shadowOf(home).getNextStartedActivity()).create().start().get();
    }

    @Test
    public void aFeedArticlesPagePlaysAddsAndSharesThatArticleAlsoWhileAnotherPlays() throws Exception {
        // Home is started with the application returned by grant, so every permission the manifest
        // requests is already allowed.
        Home home = Robolectric.buildActivity(Home.class, new Intent(Drive.grant(), Home.class)).setup().get();
        // WeChat is on the phone (and, below, the user has an account with a phone number, as sharing asks)
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        // The package is installed, and a send activity is registered for text/plain. A share
        // chooser or direct share from the page therefore finds a target.
        shadowOf(home.getPackageManager()).installPackage(wx);
        ResolveInfo target = new ResolveInfo();
        target.activityInfo = new ActivityInfo();
        target.activityInfo.packageName = wx.packageName;
        target.activityInfo.name = "com.tencent.mm.ui.tools.ShareImgUI";
        target.activityInfo.applicationInfo = new ApplicationInfo();
        target.activityInfo.applicationInfo.packageName = wx.packageName;
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND)
                .addCategory(Intent.CATEGORY_DEFAULT).setType("text/plain"), target);

        ViewPager channels = ExploreTabTest.explore(home).getView().findViewById(R.id.view_pager);
        // The `false` argument switches the channel without a page animation, so the row lookup
        // below works on the final page.
        channels.setCurrentItem(3, false);   // 财经
        BrowserActivity page = open(home, channels, "年轻人为什么开始存钱了");
        page.findViewById(R.id.play_btn).performClick();
        PlayerTestSupport.idleUntil("plays the page's article", () -> DocumentManager.getInstance().getCurrentReadable() != null
                && "年轻人为什么开始存钱了".equals(DocumentManager.getInstance().getCurrentReadable().getTitle()));
        // while that one plays, another article's page is opened
        BrowserActivity other = open(home, channels, "本周股市小幅上涨");
        // The first page's add button must store that page's own article under the expected id,
        // even though another page was opened after it.
        page.findViewById(R.id.add_document_btn).performClick();
        PhoneLoginTest.waitFor(() -> DocumentListController.getInstance().getItem("st_a1005") != null);
        assertNotNull(DocumentListController.getInstance().getItem("st_a1005"));

        // and shares its own article
        PhoneLoginTest.register(home.getApplication(), "13700006666", "pw");
        UserSessionProvider.getInstance().updatePhoneNumber("13700006666");
        // The share must come from the second page. Its text must begin with that page's own title
        // in brackets, not the playing article's title.
        other.findViewById(R.id.share_btn).performClick();
        PhoneLoginTest.waitFor(() -> shadowOf(other).peekNextStartedActivity() != null);
        String sent = shadowOf(other).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(sent, sent.startsWith("【本周股市小幅上涨】"));
    }

    @Test
    public void jsBridgesOpenPicturesAndPagesAndRefuseBadInput() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // gotoBrowser records the start on the application, so the intent is read from the
        // application's shadow rather than from an activity.
        AndroidUtil.gotoBrowser(app, BrowserData.create().setUrl(backend.server.url() + "/a/a1008").setTitle("页面"));
        Intent toBrowser = shadowOf(app).getNextStartedActivity();
        // before onResume, so the page's address stays its own (see above)
        BrowserActivity page = Robolectric.buildActivity(BrowserActivity.class, toBrowser).create().start().get();
        WebView web = page.findViewById(R.id.web_view);

        // A picture tapped in the page opens the preview.
        ArticleDetailJsInterface detail = (ArticleDetailJsInterface) shadowOf(web).getJavascriptInterface("ArticleDetailUtils");
        // Index 0 of the page's pictures opens the preview, and the preview activity must also
        // build fully from that intent.
        detail.startThumb("{\"index\":0}");
        Intent toThumb = shadowOf(app).getNextStartedActivity();
        assertEquals(ThumbPreviewActivity.class.getName(), toThumb.getComponent().getClassName());
        assertNotNull(Robolectric.buildActivity(ThumbPreviewActivity.class, toThumb).setup().get());
        // Not JSON: nothing opens.
        detail.startThumb("not json");
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        // A link the page asks to open without login opens a new browser page with its flags.
        CommonUtilsJsInterface common = (CommonUtilsJsInterface) shadowOf(web).getJavascriptInterface("CommonUtils");
        // The JSON sets canPlay true and needLogin false. The new page, fully set up, must then
        // show its play button and hide its share button.
        common.startBrowser("{\"url\":\"" + backend.server.url() + "/a/a1014\",\"title\":\"单车\",\"canPlay\":true,\"needLogin\":false}");
        Intent next = shadowOf(app).getNextStartedActivity();
        BrowserActivity second = Robolectric.buildActivity(BrowserActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, second.findViewById(R.id.play_btn).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.share_btn).getVisibility());

        // An article id from the page opens its detail; an empty one does nothing.
        OperDetailUtils oper = (OperDetailUtils) shadowOf(web).getJavascriptInterface("OperDetailUtils");
        // An empty object carries no article id. Idling first lets any posted start happen before
        // the test asserts that none did.
        oper.startArticleDetail("{}");
        SearchActivityTest.idle();
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        // After the user follows a link to another site, that page gets neither the account nor a new page.
        shadowOf(web).pushEntryToHistory("http://other-site.example/page.html");
        assertEquals(null, common.getUserInfo());
        common.startBrowser("{\"url\":\"" + backend.server.url() + "/a/a1014\",\"needLogin\":false}");
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    /** A common browser page (help) paints its web view white by day and dark at night. */
    @Test
    public void commonBrowserPagesWebViewFollowsNightMode() {
        Application app = RuntimeEnvironment.getApplication();
        NightModeManager nightMode = NightModeManager.getInstance(app);
        // The first reading happens in day mode and expects the white background colour.
        assertEquals(app.getResources().getColor(R.color.color_white_bg), webViewBackground(app));
        nightMode.toggleNightMode();
        ShadowLooper.idleMainLooper();
        // The finally block toggles night mode back and idles, so the shared manager does not
        // carry night mode into later tests even when the assert fails.
        try {
            assertEquals(app.getResources().getColor(R.color.color_webview_black), webViewBackground(app));
        } finally {
            nightMode.toggleNightMode();
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Each call builds a fresh help page, so its web view takes the colour of whatever mode is
     * current at that moment.
     */
    private static int webViewBackground(Application app) {
        HelpSettingActivity page = Robolectric.buildActivity(HelpSettingActivity.class,
                new Intent(app, HelpSettingActivity.class)).setup().get();
        return shadowOf((WebView) page.findViewById(R.id.common_browser_web_view)).getBackgroundColor();
    }
}
