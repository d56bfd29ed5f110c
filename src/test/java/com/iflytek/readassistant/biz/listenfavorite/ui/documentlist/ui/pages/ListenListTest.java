/*
 * Tests the listen-list tab of Home and holds helpers that AddArticleFragmentTest reuses.
 * startHome grants every requested permission and sets up Home; find picks a fragment by class;
 * row builds a row view straight from the list adapter. idle pumps the main looper, and
 * openCategories and back drive the category popup. The tests cover the tab's three pages, adding
 * an article and playing it into history, the default articles, the read percent, opening a typed
 * or synced document, the popup and the guide row.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.pages;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.broadcast.PlayerTestSupport;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.favorite.FavoriteManager;
import com.iflytek.readassistant.biz.data.convert.MetaDataHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserActivity;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentOperationHelper;
import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.readassistant.route.content.MetaData;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.readassistant.voicereader.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ListenListTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    @Test
    public void firstTabListsAnAddedArticleAndPlayingItPutsItInHistory() throws Exception {
        Home home = startHome();
        DocumentFragment host = find(home.getSupportFragmentManager(), DocumentFragment.class);
        ViewPager pager = host.getView().findViewById(R.id.document_view_pager);
        // The pager holds three pages, and all three of their fragments must be found below.
        assertEquals(3, pager.getAdapter().getCount());
        DocumentListFragment list = find(host.getChildFragmentManager(), DocumentListFragment.class);
        ReadHistoryFragment history = find(host.getChildFragmentManager(), ReadHistoryFragment.class);
        assertNotNull(find(host.getChildFragmentManager(), UserShareFragment.class));

        ListView listView = list.getView().findViewById(R.id.document_list_view);
        // Taken before adding, so both the adapter and the controller must grow by exactly one.
        int before = DocumentListController.getInstance().getAllItems().size();
        DocumentOperationHelper.getInstance().buildRouteWithFlag(MetaDataUtils.createMetaData(
                "听单里的文章", "听单里的文章。这是正文，第一句。第二句。", 0.0), RouteSource.user_edit, true);
        idle();
        assertEquals(View.VISIBLE, listView.getVisibility());
        assertEquals(before + 1, list.adapter.getCount());
        assertEquals(before + 1, DocumentListController.getInstance().getAllItems().size());

        // Position 0 must hold the article just added.
        View row = listView.getAdapter().getView(0, null, listView);
        assertEquals("听单里的文章",
                ((TextView) row.findViewById(R.id.fl_text_view_article_item_title)).getText().toString());
        // The picture wrapper plays the article; a click on the row's root opens its page instead,
        // as a later test shows.
        row.findViewById(R.id.fl_layout_article_item_article_pic_wrapper).performClick();
        idle();
        assertEquals("听单里的文章", DocumentManager.getInstance().getCurrentItem().getTitle());
        // The user pauses; the history page reloads on the player's events.
        DocumentManager.getInstance().pauseBroadcast();
        idle();
        TextView historyTitle = history.getView().findViewById(R.id.history_title);
        // The history title counts the favorites, shown as 我的历史: followed by the count and 篇.
        assertEquals("我的历史: " + FavoriteManager.getInstance().getFavorites().size() + "篇",
                historyTitle.getText().toString());
        assertEquals("听单里的文章", FavoriteManager.getInstance().getFavorites().get(0).getMetaData().getTitle());
    }

    @Test
    public void firstRunListsBothDefaultArticlesAndReadsThem() throws Exception {
        Home home = startHome();
        DocumentFragment host = find(home.getSupportFragmentManager(), DocumentFragment.class);
        DocumentListFragment list = find(host.getChildFragmentManager(), DocumentListFragment.class);
        for (String title : new String[]{"林清玄：这是我见过最好的生活态度", "鲁迅：从百草园到三味书屋"}) {
            row(list, title).findViewById(R.id.fl_layout_article_item_article_pic_wrapper).performClick();
            // Polled until the player holds this title with more than 20 characters of text, so a
            // readable whose content is still empty or short does not pass.
            PlayerTestSupport.idleUntil("reads " + title, () -> DocumentManager.getInstance().getCurrentReadable() != null
                    && title.equals(DocumentManager.getInstance().getCurrentReadable().getTitle())
                    && DocumentManager.getInstance().getCurrentReadable().getSourceItem().getMetaData().getContent()
                    .length() > 20);
        }
    }

    @Test
    public void rowShowsTheStoredReadPercent() throws Exception {
        Home home = startHome();
        DocumentListFragment list = find(find(home.getSupportFragmentManager(), DocumentFragment.class)
                .getChildFragmentManager(), DocumentListFragment.class);
        DocumentItem item = DocumentOperationHelper.getInstance().buildRouteWithFlag(MetaDataUtils.createMetaData(
                "听了一部分", "听了一部分。后面还有。", 0.0), RouteSource.user_edit, true);
        // The stored score 0.42 must show as 已播42%.
        MetaDataUpdateHelper.getInstance().setScore(item.getOriginId(), 0.42);
        idle();
        assertEquals("已播42%", ((TextView) row(list, "听了一部分")
                .findViewById(R.id.fl_text_view_article_item_read_percent)).getText().toString());
    }

    @Test
    public void typedDocumentOpensInTheArticlePageWithItsText() throws Exception {
        Home home = startHome();
        DocumentListFragment list = find(find(home.getSupportFragmentManager(), DocumentFragment.class)
                .getChildFragmentManager(), DocumentListFragment.class);
        DocumentOperationHelper.getInstance().buildRouteWithFlag(MetaDataUtils.createMetaData(
                "打字的文档", "打字的文档。它的正文在页面里。", 0.0), RouteSource.user_edit, true);
        idle();
        // The row's root starts an intent to the article page. That intent then builds a
        // BrowserActivity taken only through create and start.
        row(list, "打字的文档").findViewById(R.id.fl_view_article_item_root).performClick();
        Intent toPage = shadowOf(home).getNextStartedActivity();

        BrowserActivity page = Robolectric.buildActivity(BrowserActivity.class, toPage).create().start().get();
        WebView web = page.findViewById(R.id.web_view);
        String html = "web/base_document_detail_page.html";
        assertEquals("file:///android_asset/" + html, web.getUrl());
        try (java.util.Scanner in = new java.util.Scanner(page.getAssets().open(html), "UTF-8")) {
            // The \\A delimiter reads the whole asset as one token, so the check covers the entire
            // file for the loadContent function the app calls later.
            assertTrue(in.useDelimiter("\\A").next().contains("function loadContent(title, content)"));
        }
        // The page has loaded: the app hands it the title and text.
        shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl());
        // The title and the text are each passed quoted, as a javascript: URL that calls
        // loadContent.
        assertEquals("javascript:loadContent('打字的文档', '打字的文档。它的正文在页面里。')",
                shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void syncedDocumentFetchedOnOpenStaysInTheList() throws Exception {
        Home home = startHome();
        DocumentListFragment list = find(find(home.getSupportFragmentManager(), DocumentFragment.class)
                .getChildFragmentManager(), DocumentListFragment.class);
        MetaData md = MetaDataUtils.createMetaData("同步来的文档", "同步来的文档。正文在服务端。", 0.0);
        // A document with no content and a server id set has its text fetched when it is opened.
        md.setContent(null);
        DocumentItem item = MetaDataHelper.buildListItem(md, RouteSource.user_edit);
        item.setExtraServerId("a1001");
        DocumentListController.getInstance().addItem(item);
        idle();
        row(list, "同步来的文档").findViewById(R.id.fl_view_article_item_root).performClick();
        // The test waits for the server id to be cleared, which marks that the content has
        // arrived.
        PlayerTestSupport.idleUntil("content arrives", () -> item.getExtraServerId() == null);
        idle();
        // After the fetch, the item is still in the controller and its row still shows the title.
        assertNotNull(DocumentListController.getInstance().getItem(item.getOriginId()));
        assertEquals("同步来的文档", row(list, "同步来的文档").<TextView>findViewById(
                R.id.fl_text_view_article_item_title).getText().toString());
    }

    @Test
    public void categoryPopupClosedWithBackOpensAgain() throws Exception {
        Home home = startHome();
        // Three rounds show that the popup opens again after each back press closes it.
        for (int i = 0; i < 3; i++) {
            PopupWindow popup = openCategories(home);
            assertTrue(popup.isShowing());
            back(popup.getContentView().getRootView());
            assertFalse(popup.isShowing());
        }
    }

    /**
     * The add-article page's guide row closed with ×; in this class because the setting outlives a test and
     * AddArticleFragmentTest taps the row.
     */
    @Test
    public void addArticleGuideRowClosedWithItsXStaysHiddenOnTheNextStart() throws Exception {
        // Both pages come from fresh Home instances, so the hidden state on the second one must
        // come from what the × stored.
        View guide = AddArticleFragmentTest.show(startHome()).findViewById(R.id.add_article_user_guide_part);
        assertEquals(View.VISIBLE, guide.getVisibility());
        guide.findViewById(R.id.add_article_user_guide_close_btn).performClick();
        assertEquals(View.GONE, guide.getVisibility());
        View next = AddArticleFragmentTest.show(startHome());
        assertEquals(View.GONE, next.findViewById(R.id.add_article_user_guide_part).getVisibility());
    }

    /** Taps the listen list's category title and gives the category popup it opens. */
    static PopupWindow openCategories(Home home) {
        find(find(home.getSupportFragmentManager(), DocumentFragment.class).getChildFragmentManager(),
                DocumentListFragment.class).getView().findViewById(R.id.category_part).performClick();
        idle();
        // The application shadow records the most recent popup shown, which is the one this tap
        // opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Presses and lets go of the back key in root's window. */
    static void back(View root) {
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Idled after the release so that anything the key posts runs before the caller checks.
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    /** The listen list's row of the article titled so. */
    static View row(DocumentListFragment list, String title) {
        ListView listView = list.getView().findViewById(R.id.document_list_view);
        // Searches the adapter's data rather than the ListView's children, so rows that were never
        // laid out are found too.
        for (int i = 0; i < list.adapter.getCount(); i++) {
            if (title.equals(list.adapter.getItem(i).getMetaData().getTitle())) {
                // getView with no recycled view binds a new, unattached row; clicks on it run the
                // listeners set during binding.
                return list.adapter.getView(i, null, listView);
            }
        }
        // A missing title fails the test here rather than returning null.
        throw new AssertionError("no row " + title);
    }

    static Home startHome() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Every permission the manifest requests is granted, so Home's permission checks pass
        // without a prompt.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        Home home = Robolectric.buildActivity(Home.class, new Intent(app, Home.class)).setup().get();
        // Idled so work that Home posts while starting finishes before the test uses it.
        idle();
        return home;
    }

    static void idle() {
        // Five rounds, each advancing the main looper's clock one second and then running whatever
        // is due. Chains of posts and delays of up to about five seconds settle; a task posted
        // three seconds ahead runs in the third round.
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }

    static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            // The first fragment of the type wins; a missing one fails with the manager's fragment
            // list in the message.
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + manager.getFragments());
    }
}
