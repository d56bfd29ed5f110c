/*
 * Starts the web search through the SearchNavigator module with the keyword "城南 旧事", which
 * contains a space. It builds SearchWebActivity from the intent that call queued and checks that
 * the WebView loaded the article recommend URL with the URL-encoded keyword appended. A
 * whitespace-only search from the page's own box must only raise the "请输入搜索内容" toast.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.search.SearchNavigator;
import com.iflytek.readassistant.voicereader.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchWebActivityTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    @Test
    public void webSearchLoadsTheRecommendPageForTheKeywordAndRefusesABlankOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ModuleFactory.getModule(SearchNavigator.class).startSearchWebActivity(app, "城南 旧事");
        Intent toWeb = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchWebActivity.class.getName(), toWeb.getComponent().getClassName());

        SearchWebActivity web = Robolectric.buildActivity(SearchWebActivity.class, toWeb).setup().get();
        WebView page = web.findViewById(R.id.search_web_webview);
        // URLEncoder form-encodes the keyword, so the space becomes "+" and each Chinese character
        // becomes its UTF-8 percent escapes. The expected URL is the helper's base followed by
        // that string.
        assertEquals(SearchRecommendUrlHelper.getArticleRecommendUrl() + URLEncoder.encode("城南 旧事", "UTF-8"),
                shadowOf(page).getLastLoadedUrl());

        // Two spaces are expected to count as blank and give the same toast as an empty box.
        SearchActivityTest.first(web.findViewById(R.id.search_web_content_search_box), EditText.class).setText("  ");
        web.findViewById(R.id.search_web_search_btn).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
    }
}
