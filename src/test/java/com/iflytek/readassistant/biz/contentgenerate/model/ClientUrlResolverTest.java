/*
 * Each test starts from ArticleEditActivity opened with an empty hint and with the remembered
 * WebView cleared. paste types a link and presses play, then waits until the remembered WebView
 * has been asked to load that link. Tests then call the page's client callbacks and the
 * "UrlResolveUtils" JS interface themselves through report. Three outcomes are covered: the page's
 * heading and paragraphs reach the player; a 15-second timeout refuses once and ignores a late
 * result; and an empty result or a load error is refused.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.webkit.WebView;
import android.widget.EditText;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.contentgenerate.ui.edit.ArticleEditActivity;
import com.iflytek.readassistant.voicereader.R;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.net.URLEncoder;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A link of a site the backend has a resolve script for, pasted on the edit page. Robolectric's
 * WebView loads no page and runs no JavaScript, so the test plays the engine: it finishes the
 * load and hands the JS interface what the site's script reports for the page the stand-in serves.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ClientUrlResolverTest.LoadingWebView.class)
public class ClientUrlResolverTest {
    /**
     * The server URL of this backend is also read to fetch the article page the script would see.
     */
    @ClassRule
    public static BackendRule backend = new BackendRule();

    private static final String LINK = "http://m.news.example/a/a1003";
    /**
     * The toast text expected on each refused link.
     */
    private static final String REFUSED = "暂不支持该网页的朗读";

    private ArticleEditActivity activity;

    @Before
    public void open() throws Exception {
        // The field is static, so it is cleared to keep a WebView from an earlier test from
        // satisfying paste.
        LoadingWebView.last = null;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent intent = new Intent(app, ArticleEditActivity.class).putExtra("EXTRA_ARTICLE_EDIT_HINT", "");
        activity = Robolectric.buildActivity(ArticleEditActivity.class, intent).setup().get();
    }

    @Test
    public void scriptRunOnTheLinkedPageGivesTheTextThatIsRead() throws Exception {
        WebView page = paste(LINK);
        // Finishing the load makes the app load a javascript: URL that calls handleResolveResult,
        // which the assertion reads back as the last loaded URL.
        shadowOf(page).getWebViewClient().onPageFinished(page, LINK);
        String injected = shadowOf(page).getLastLoadedUrl();
        assertTrue(injected, injected.startsWith("javascript:") && injected.contains("handleResolveResult"));

        // The page is fetched from the backend server by path; its h1 text is the title and its p
        // texts, joined by newlines, the content.
        Document html = Jsoup.connect(backend.server.url() + "/a/a1003").get();
        report(page, html.select("h1").text(), String.join("\n", html.select("p").eachText()));

        // The player start is peeked at, not consumed, and marks the moment the readable is set.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("人工智能助手走进课堂", DocumentManager.getInstance().getCurrentReadable().getTitle());
        assertTrue(DocumentManager.getInstance().getCurrentReadable().getSourceItem().getMetaData()
                .getContent().startsWith("越来越多的学校开始尝试用语音助手辅导作业。"));
    }

    @Test
    public void pageThatNeverAnswersFailsOnceAfter15sAndItsLateResultIsIgnored() throws Exception {
        WebView page = paste(LINK);
        // At 14 seconds no toast has shown; the next second reaches the 15-second limit and brings
        // the refusal.
        ShadowLooper.idleMainLooper(14, TimeUnit.SECONDS);
        assertEquals(0, ShadowToast.shownToastCount());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(REFUSED, ShadowToast.getTextOfLatestToast());

        // A result arriving after the timeout must add no second toast and start no player, even
        // after 16 more seconds.
        report(page, "标题", "正文");
        ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS);
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void emptyResultOrPageErrorIsRefused() throws Exception {
        WebView page = paste(LINK);
        // An empty title and content count as a failed resolve.
        report(page, "", "");
        until(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(REFUSED, ShadowToast.getTextOfLatestToast());

        page = paste("http://m.news.example/a/a1004");
        // -2 is WebViewClient's host lookup error code; the second refusal raises the toast count
        // to 2.
        shadowOf(page).getWebViewClient().onReceivedError(page, -2, "host lookup", "http://m.news.example/a/a1004");
        until(() -> ShadowToast.shownToastCount() == 2);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Pastes the link and plays it; returns the WebView the app loads the link's page in. */
    private WebView paste(String link) throws Exception {
        ((EditText) activity.findViewById(R.id.edttext_edit_article_content)).setText(link);
        activity.findViewById(R.id.edttext_edit_play_btn).performClick();
        // Matching the link itself, not any load, ensures this WebView is the one given the pasted
        // page.
        until(() -> LoadingWebView.last != null && link.equals(shadowOf(LoadingWebView.last).getLastLoadedUrl()));
        return LoadingWebView.last;
    }

    /** What the site's script hands the app's JS interface: its fields URL-encoded. */
    private static void report(WebView page, String title, String content) throws Exception {
        // Both fields are URL-encoded as UTF-8, so spaces become "+"; subName is sent empty.
        JSONObject result = new JSONObject().put("title", URLEncoder.encode(title, "UTF-8"))
                .put("content", URLEncoder.encode(content, "UTF-8")).put("subName", "");
        ((ClientUrlResolver.ResolveResultReceiverJsInterface) shadowOf(page).getJavascriptInterface("UrlResolveUtils"))
                .handleResolveResult(result.toString());
    }

    /**
     * Waits up to 60 seconds of wall time. Each pass advances the main looper 10 ms and yields, so
     * replies from other threads can land. The condition is checked once more at the end, and the
     * assertion fails with "not reached" if it never held.
     */
    private static void until(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 60000;
        while (!condition.call() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.yield();
        }
        assertTrue("not reached", condition.call());
    }

    /** Robolectric's WebView that remembers the last one given a url to load. */
    @Implements(WebView.class)
    public static class LoadingWebView extends ShadowWebView {
        /**
         * Overwritten by each loadUrl, so it holds the WebView of the latest load of any URL,
         * javascript: ones included.
         */
        static WebView last;
        @RealObject
        private WebView real;

        @Implementation
        @Override
        protected void loadUrl(String url) {
            // The super call keeps ShadowWebView's record that getLastLoadedUrl returns.
            super.loadUrl(url);
            last = real;
        }
    }
}
