/*
 * Tests the user's share list against the BackendRule server: the listen list's 我的分享 tab,
 * UserShareArticleActivity, its detail and manage pages, and paging during a refresh. Before each
 * test, sharedOneArticle installs one package and registers a fresh user with a phone number. It
 * then opens AboutActivity as the host, picks the WX_FRIEND channel and shares an article, waiting
 * until WXAPI has logged. Started pages are captured as intents and then built directly, and
 * results are fed back with receiveResult.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserActivity;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.session.account.UserSessionProvider;
import com.iflytek.readassistant.biz.settings.AccountTabTest;
import com.iflytek.readassistant.biz.share.ShareModuleImpl;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.readassistant.route.share.ShareService;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.share.model.ShareChannel;
import com.iflytek.ys.common.share.model.ShareChannelType;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.iflytek.readassistant.biz.session.ui.PhoneLoginTest.register;
import static com.iflytek.readassistant.biz.session.ui.PhoneLoginTest.waitFor;
import static com.iflytek.readassistant.biz.settings.AccountTabTest.click;
import static com.iflytek.readassistant.biz.settings.AccountTabTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

// The backend keeps the device's shares across cases: myShareList... runs first, its share the only one.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class UserShareTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    private Application app;
    private Activity about;
    private ShareChannel wx;

    @Before
    public void sharedOneArticle() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wechat);
        // Any session left by an earlier test is ended first, so the new registration starts from
        // an anonymous session.
        if (!UserSessionProvider.getInstance().isAnonymous()) {
            UserSessionProvider.getInstance().logout();
        }
        register(app, "u" + System.nanoTime(), "pw");
        UserSessionProvider.getInstance().updatePhoneNumber("13600006666");
        about = Robolectric.buildActivity(com.iflytek.readassistant.biz.settings.AboutActivity.class,
                new Intent(app, com.iflytek.readassistant.biz.settings.AboutActivity.class)).setup().get();
        wx = null;
        // Keeps the last WX_FRIEND channel found. All shares in this class go out on that channel,
        // with a null listener.
        for (ShareChannel c : ((ShareModuleImpl) ModuleFactory.getModule(ShareService.class)).getMoreChannels(about)) {
            if (c.getChannelType() == ShareChannelType.WX_FRIEND) {
                wx = c;
            }
        }
        ((ShareService) ModuleFactory.getModule(ShareService.class)).shareArticle(about,
                MetaDataUtils.createMetaData("秋天的信", "秋天到了，树叶黄了。", 0), RouteSource.user_edit, 0,
                Collections.singletonList(wx), null);
        // A WXAPI message is the only sign checked that the share went out.
        waitFor(() -> !ShadowLog.getLogsForTag("WXAPI").isEmpty());
    }

    @Test
    public void myShareListOpensDetailAndManageDeletesIt() {
        // The listen list's 我的分享 tab lists the share, and its row opens the article page.
        Home home = Robolectric.buildActivity(Home.class, new Intent(app, Home.class)).setup().get();
        ((ViewPager) home.findViewById(R.id.document_view_pager)).setCurrentItem(1);
        // The tab's list loads asynchronously. Once the row appears, clicking it must open
        // BrowserActivity with a BrowserData extra carrying the same title.
        View tab = home.findViewById(R.id.user_share_content_list_view);
        waitFor(() -> find(tab, "秋天的信") != null);
        click(find(tab, "秋天的信"));
        Intent toBrowser = shadowOf(home).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), toBrowser.getComponent().getClassName());
        assertEquals("秋天的信", ((BrowserData) toBrowser.getSerializableExtra("EXTRA_BROWSER_DATA")).getTitle());

        UserShareArticleActivity list = Robolectric.buildActivity(UserShareArticleActivity.class,
                new Intent(app, UserShareArticleActivity.class)).setup().get();
        View content = list.findViewById(R.id.user_share_content_list_view);
        waitFor(() -> find(content, "秋天的信") != null);
        // The row must not carry the 审核不通过 label.
        assertNull(find(content, "审核不通过"));

        // The share's detail page (查看全部 sends the card this way).
        Intent toDetail = new Intent(app, UserShareArticleDetailActivity.class)
                .putExtra("EXTRA_SHARE_CARD_INFO", list.adapter.getShareArticles().get(0));
        // The detail page is given the first loaded share under the same extra key used for it,
        // and it must stay open.
        UserShareArticleDetailActivity detail = Robolectric.buildActivity(UserShareArticleDetailActivity.class,
                toDetail).setup().get();
        assertFalse(detail.isFinishing());

        // 管理: select the share, delete it, confirm.
        list.findViewById(R.id.btn_manager).performClick();
        Intent toManage = shadowOf(list).getNextStartedActivity();
        assertEquals(UserShareManageActivity.class.getName(), toManage.getComponent().getClassName());
        UserShareManageActivity manage = Robolectric.buildActivity(UserShareManageActivity.class, toManage).setup().get();
        View rows = manage.findViewById(R.id.recycler_view);
        // A RecyclerView creates its row views only during layout. Without this measure and layout
        // pass, find would return null for the row.
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 1280);
        // Clicking the row selects it, then delete opens a confirm dialog whose 删除 removes the
        // share. The page's empty-list text appears once the delete finishes.
        click(find(rows, "秋天的信"));
        manage.findViewById(R.id.delete_btn).performClick();
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除"));
        waitFor(() -> find(manage.getWindow().getDecorView(), "啥文章都木有") != null);
        assertNotNull(find(manage.getWindow().getDecorView(), "啥文章都木有"));
        // Finishing the page makes its result readable, and that result must carry deleted=true.
        manage.finish();
        assertTrue(manage.isFinishing());
        assertTrue(shadowOf(manage).getResultIntent().getBooleanExtra("deleted", false));

        // The list asks the backend again: the share is gone.
        shadowOf(list).receiveResult(toManage, Activity.RESULT_OK, shadowOf(manage).getResultIntent());
        // After the manage result is delivered, the list must reload and show the empty-list text.
        View page = list.getWindow().getDecorView();
        waitFor(() -> find(page, "啥文章都木有") != null);
        assertNotNull(find(page, "啥文章都木有"));
    }

    @Test
    public void refreshWhileTheNextPageIsPendingLoadsTheFirstPage() {
        // Ten more shares: the newest ten fill the first page, 秋天的信 alone is on the second.
        for (int i = 1; i <= 10; i++) {
            // Counts the WXAPI messages before each share and waits for the count to grow, so each
            // share is sent before the next one starts. The count is read into a new local on each
            // pass so the lambda can capture it.
            int sent = ShadowLog.getLogsForTag("WXAPI").size();
            ((ShareService) ModuleFactory.getModule(ShareService.class)).shareArticle(about,
                    MetaDataUtils.createMetaData("信" + i, "第" + i + "封信。", 0), RouteSource.user_edit, 0,
                    Collections.singletonList(wx), null);
            waitFor(() -> ShadowLog.getLogsForTag("WXAPI").size() > sent);
        }
        UserShareArticleActivity list = Robolectric.buildActivity(UserShareArticleActivity.class,
                new Intent(app, UserShareArticleActivity.class)).setup().get();
        // The first page must hold exactly ten shares before the next page is requested.
        waitFor(() -> list.adapter.getShareArticles().size() == 10);

        // The list asks for the second page and is refreshed before that reply arrives.
        ((ContentListView<?, ?>) list.findViewById(R.id.user_share_content_list_view)).autoLoadMore();
        // The refresh starts before the page-two reply arrives. Afterwards the list must hold ten
        // items with "信10" first, so the page-two reply has not been added to the refreshed first
        // page.
        list.adapter.refresh();
        waitFor(() -> list.adapter.getShareArticles().size() == 10);
        assertEquals(10, list.adapter.getShareArticles().size());
        assertEquals("信10", list.adapter.getShareArticles().get(0).getArticleInfo().getTitle());
    }
}
