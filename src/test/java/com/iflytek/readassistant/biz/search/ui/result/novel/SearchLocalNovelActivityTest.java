/*
 * Puts four text files whose names contain "城南" into external storage and passes each path to
 * DocumentOperationHelper. It then searches "城南" from the novel tab. The result page should show
 * only three of these local matches plus a "more" button. That button must start
 * SearchLocalNovelActivity with the same words, and the grid there must list all four files.
 */
package com.iflytek.readassistant.biz.search.ui.result.novel;

import android.content.Intent;
import android.os.Environment;
import android.widget.GridView;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentOperationHelper;
import com.iflytek.readassistant.biz.novel.ui.NovelImportTest;
import com.iflytek.readassistant.biz.search.ui.SearchActivity;
import com.iflytek.readassistant.biz.search.ui.SearchActivityTest;
import com.iflytek.readassistant.voicereader.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchLocalNovelActivityTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    @Test
    public void moreThanThreeShelfMatchesOpenTheFullLocalList() throws Exception {
        // Four files give one more match than the three the result page shows, so the "more"
        // button has something to open.
        for (int i = 1; i <= 4; i++) {
            File file = new File(Environment.getExternalStorageDirectory(), "城南笔记" + i + ".txt");
            NovelImportTest.write(file, "第一章\n内容。\n");
            // Every file is passed to DocumentOperationHelper before the search starts, so all
            // four exist when SearchActivity looks them up.
            DocumentOperationHelper.getInstance().buildNamedRoute(file.getPath(), null);
        }
        SearchActivity search = SearchActivityTest.searchFor("城南");
        // Shelf matches come first, three of them, with a "more" button for the rest.
        org.junit.Assert.assertNotNull(SearchActivityTest.resultRow(search, "城南笔记4"));
        // With four matches and three shown, exactly one is left out; the test expects it to be
        // the first file, while the fourth is shown.
        assertEquals(null, NovelImportTest.findText(search.findViewById(R.id.view_pager_search_result), "城南笔记1"));
        search.findViewById(R.id.search_local_novel_more_btn).performClick();
        Intent toLocal = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchLocalNovelActivity.class.getName(), toLocal.getComponent().getClassName());
        // The full list gets the same keyword through EXTRA_SEARCH_WORDS and searches it again on
        // its own.
        assertEquals("城南", toLocal.getStringExtra("EXTRA_SEARCH_WORDS"));

        SearchLocalNovelActivity local = Robolectric.buildActivity(SearchLocalNovelActivity.class, toLocal).setup().get();
        GridView grid = local.findViewById(R.id.search_local_novel_grid_view);
        // The full list is not capped at three, so all four files appear in the grid.
        assertEquals(4, grid.getAdapter().getCount());
    }
}
