/*
 * Tests for the add-article page, reached from the last row of the listen list in Home. show()
 * taps that row and returns the page fragment's view; startHome, idle, find and row come from
 * ListenListTest. The tests play the page's text and reopen the create-list dialog after back has
 * closed the page. They also follow the page's entries to the editor, the copy-read setting and
 * the guide, and add a typed article and a link through the editor.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.pages;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.broadcast.PlayerTestSupport;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.favorite.FavoriteManager;
import com.iflytek.readassistant.biz.contentgenerate.ui.edit.ArticleEditActivity;
import com.iflytek.readassistant.biz.detailpage.ui.copy.CopyReadSettingActivity;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.ui.CreateCategoryDialog;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.UserGuideActivity;
import com.iflytek.readassistant.biz.session.ui.PhoneLoginTest;
import com.iflytek.readassistant.voicereader.R;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddArticleFragmentTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    @Test
    public void playingTheEditedTextReadsItWithoutAddingItToTheList() throws Exception {
        Home home = ListenListTest.startHome();
        View page = show(home);
        // Counted before playing, to show that reading the text adds no list item.
        int listed = DocumentListController.getInstance().getAllItems().size();

        String text = ((TextView) page.findViewById(R.id.add_article_edit_content)).getText().toString();
        page.findViewById(R.id.add_article_edit_play_btn).performClick();
        ListenListTest.idle();

        // The player's title must be a leading part of the edited text.
        assertTrue(text.startsWith(DocumentManager.getInstance().getCurrentItem().getTitle()));
        assertEquals(text, DocumentManager.getInstance().getCurrentItem().getSourceItem().getMetaData().getContent());
        // The played text becomes the first favorite, which is what the history page counts.
        assertEquals(text, FavoriteManager.getInstance().getFavorites().get(0).getMetaData().getContent());
        assertEquals(listed, DocumentListController.getInstance().getAllItems().size());
    }

    @Test
    public void afterBackClosedThePageNewListOpensItsDialog() throws Exception {
        Home home = ListenListTest.startHome();
        show(home);
        // Back goes to Home's decor view, where the open page must handle it.
        ListenListTest.back(home.getWindow().getDecorView());
        // Back must remove the page from Home's root layout.
        assertNull(home.getSupportFragmentManager().findFragmentById(R.id.home_root_layout));

        ListenListTest.openCategories(home).getContentView().findViewById(R.id.category_pop_window_create_btn)
                .performClick();
        // The new user logs in on the login page it opens; then the dialog shows over Home.
        PhoneLoginTest.register(RuntimeEnvironment.getApplication(), "13800003333", "pw");
        PlayerTestSupport.idleUntil("新建听单 opens its dialog", () -> ShadowDialog.getLatestDialog()
                instanceof CreateCategoryDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        // Confirming an empty name is refused with this toast.
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void entriesOpenTheEditorTheCopyReadSettingAndTheGuideOnce() throws Exception {
        Home home = ListenListTest.startHome();
        View page = show(home);
        // Drops the activities Home started while launching, so the reads below see only what the
        // taps start.
        shadowOf(home).clearNextStartedActivities();

        page.findViewById(R.id.add_article_edit_content).performClick();
        Intent edit = shadowOf(home).getNextStartedActivity();
        assertEquals(ArticleEditActivity.class.getName(), edit.getComponent().getClassName());
        // The editor gets the page's current text as its hint extra.
        assertEquals(((TextView) page.findViewById(R.id.add_article_edit_content)).getText().toString(),
                edit.getStringExtra("EXTRA_ARTICLE_EDIT_HINT"));

        page.findViewById(R.id.add_article_copy_read_set_btn).performClick();
        assertEquals(CopyReadSettingActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The user guide row shows on a first start and opens the guide; the next start leaves it hidden.
        View guide = page.findViewById(R.id.add_article_user_guide_part);
        assertEquals(View.VISIBLE, guide.getVisibility());
        guide.performClick();
        assertEquals(UserGuideActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Opening the guide also hides the row at once.
        assertEquals(View.GONE, guide.getVisibility());
        assertEquals(View.GONE, show(ListenListTest.startHome()).findViewById(R.id.add_article_user_guide_part)
                .getVisibility());
    }

    @Test
    public void typedArticleAndLinkAddedFromThePageAreListedAndPlay() throws Exception {
        Home home = ListenListTest.startHome();
        View page = show(home);
        page.findViewById(R.id.add_article_edit_content).performClick();
        // One intent to the editor serves both adds below; each add builds a fresh editor activity
        // from it.
        Intent toEdit = shadowOf(home).getNextStartedActivity();
        add(toEdit, "从添加页写下的文章。第一句话。第二句话。");
        add(toEdit, "www.app.example/a/a1001");

        DocumentListFragment list = ListenListTest.find(ListenListTest.find(home.getSupportFragmentManager(),
                DocumentFragment.class).getChildFragmentManager(), DocumentListFragment.class);
        // The link's row is expected under a fetched article title, not under the typed address.
        for (String title : new String[]{"从添加页写下的文章", "新一代地铁线路今日开通试运营"}) {
            // The picture wrapper starts playback; polling waits until the player's current
            // readable carries that title.
            ListenListTest.row(list, title).findViewById(R.id.fl_layout_article_item_article_pic_wrapper).performClick();
            PlayerTestSupport.idleUntil("plays " + title, () -> DocumentManager.getInstance().getCurrentReadable() != null
                    && title.equals(DocumentManager.getInstance().getCurrentReadable().getTitle()));
        }
    }

    private static void add(Intent toEdit, String input) {
        // A new editor for each input. idleUntil waits until the editor finishes itself after the
        // add button is pressed.
        ArticleEditActivity edit = Robolectric.buildActivity(ArticleEditActivity.class, toEdit).setup().get();
        ((EditText) edit.findViewById(R.id.edttext_edit_article_content)).setText(input);
        edit.findViewById(R.id.edttext_edit_add_btn).performClick();
        PlayerTestSupport.idleUntil("adds " + input, edit::isFinishing);
    }

    /** Opens the page as a user does: the add-article row at the end of the listen list. */
    static View show(Home home) {
        DocumentFragment host = ListenListTest.find(home.getSupportFragmentManager(), DocumentFragment.class);
        ListView list = ListenListTest.find(host.getChildFragmentManager(), DocumentListFragment.class).getView()
                .findViewById(R.id.document_list_view);
        // Builds the view for the adapter's last position and clicks it, which runs the row's
        // listener without attaching the row to the list.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
        // Lets the posted page change settle before the lookup.
        ListenListTest.idle();
        // find throws an AssertionError if the page fragment was not added.
        return ListenListTest.find(home.getSupportFragmentManager(), AddArticleFragment.class).getView();
    }
}
