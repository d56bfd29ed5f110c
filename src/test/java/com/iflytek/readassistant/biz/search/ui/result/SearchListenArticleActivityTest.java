/*
 * Checks the listen-article search page end to end. Opened with "单车" in EXTRA_SEARCH_WORDS, the
 * page must search those words at once. A typed keyword must then replace the results, and a blank
 * one must only toast and keep the list. The root is laid out at a fixed 720x1280 before any row
 * is looked for. The row helper polls through SearchActivityTest.await, re-laying out the list on
 * each try, because rows appear only after the backend answers and a layout pass runs.
 */
package com.iflytek.readassistant.biz.search.ui.result;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.novel.ui.NovelImportTest;
import com.iflytek.readassistant.biz.search.ui.SearchActivityTest;
import com.iflytek.readassistant.dependency.uid.UidManager;
import com.iflytek.readassistant.voicereader.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SearchListenArticleActivityTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    @Test
    public void searchesTheGivenWordsThenWhatIsTypedAndRefusesABlankSearch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the app got its uid at start, as it has before the user reaches this page
        SearchActivityTest.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both a null uid and an empty uid mean the app's start-up login has not finished
                // yet.
                return UidManager.getInstance().getUid() != null && !UidManager.getInstance().getUid().isEmpty();
            }
        });
        // the intent the listen list's search card sends
        Intent intent = new Intent(app, SearchListenArticleActivity.class).putExtra("EXTRA_SEARCH_WORDS", "单车");
        SearchListenArticleActivity page = Robolectric.buildActivity(SearchListenArticleActivity.class, intent)
                .setup().get();
        View root = page.getWindow().getDecorView();
        // An exact measure and layout gives the page real sizes. Without them the list has no size
        // and creates no row views to search.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        final View list = page.findViewById(R.id.suggest_article_list_view);
        assertNotNull(row(list, "共享单车停放新规下月实施"));

        EditText box = SearchActivityTest.first(page.findViewById(R.id.content_search_box), EditText.class);
        box.setText("马拉松");
        page.findViewById(R.id.btn_search).performClick();
        assertNotNull(row(list, "马拉松赛事报名今日启动"));
        // The old row must be gone, which shows the second search replaced the results rather than
        // adding to them.
        assertNull(NovelImportTest.findText(list, "共享单车停放新规下月实施"));

        box.setText("   ");
        page.findViewById(R.id.btn_search).performClick();
        // The toast goes through the main looper, so pending tasks are run before the latest toast
        // is read.
        ShadowLooper.idleMainLooper();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // A refused blank search leaves the previous results in place.
        assertNotNull(NovelImportTest.findText(list, "马拉松赛事报名今日启动"));
    }

    /**
     * Returns the view showing the title, or null if it does not appear within await's 10 s;
     * callers assert it is not null.
     */
    private static View row(final View list, final String title) {
        final View[] row = new View[1];
        SearchActivityTest.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Data that arrives after the first layout needs a fresh measure and layout before
                // the list creates views for the new rows, so this runs on every poll.
                list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 720, 1280);
                row[0] = NovelImportTest.findText(list, title);
                return row[0] != null;
            }
        });
        return row[0];
    }
}
