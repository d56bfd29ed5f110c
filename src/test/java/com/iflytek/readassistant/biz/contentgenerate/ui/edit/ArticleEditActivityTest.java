/*
 * Tests of the article edit page's play and add buttons. Typed text is handed to the player and
 * BroadcastActivity starts. A pasted link to a page the backend serves is read with its title,
 * while a link the server cannot resolve gets a refusal toast. Blank input gets a prompt toast,
 * and empty input plays EditTextDefaults' default text. Add puts the text in the document list and
 * closes the page. Each test types into the edit box and clicks, which also advances the main
 * looper one second, then waits or reads DocumentManager's current readable through playingText.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.edit;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity.BroadcastActivity;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.readassistant.voicereader.R;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArticleEditActivityTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    private ArticleEditActivity activity;

    @Before
    public void open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        // As the add-article page opens it: the text of its edit box as the hint.
        Intent intent = new Intent(app, ArticleEditActivity.class).putExtra("EXTRA_ARTICLE_EDIT_HINT", "");
        activity = Robolectric.buildActivity(ArticleEditActivity.class, intent).setup().get();
    }

    @Test
    public void typedTextIsPlayed() throws Exception {
        String text = "今天天气很好。我们一起去公园散步吧。";
        type(text);
        click(R.id.edttext_edit_play_btn);

        // playingText only peeks at the started activity, so started can still take it afterwards.
        assertEquals(text, playingText());
        assertEquals(BroadcastActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void pastedLinkOfServedPageReadsItsText() throws Exception {
        // An article page of the stand-in, on one of the app's hosts it stands in for.
        type("www.app.example/a/a1001");
        // The link is typed without a scheme.
        click(R.id.edttext_edit_play_btn);

        assertTrue(playingText().startsWith("今天早上，新线路开始试运营。"));
        assertEquals("新一代地铁线路今日开通试运营", DocumentManager.getInstance().getCurrentReadable().getTitle());
    }

    @Test
    public void linkTheServerCannotResolveIsRefused() throws Exception {
        type("www.app.example/a/nothing-here");
        click(R.id.edttext_edit_play_btn);

        until(() -> "暂不支持该网页的朗读".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void blankFieldIsRefusedAndEmptyFieldReadsTheHint() throws Exception {
        // Whitespace only is refused with a prompt and starts nothing; an empty field is treated
        // differently below.
        type("   ");
        click(R.id.edttext_edit_play_btn);
        assertEquals("请输入文章内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        type("");
        click(R.id.edttext_edit_play_btn);
        // An empty field plays the default text rather than being refused.
        assertEquals(EditTextDefaults.getDefaultText(), playingText());
    }

    @Test
    public void addPutsTextInTheListAndClosesThePage() throws Exception {
        String text = "加入列表的一段文字，稍后再听。";
        type(text);
        click(R.id.edttext_edit_add_btn);

        // Adding finishes the page; the list is checked only once that has happened.
        until(() -> activity.isFinishing());
        boolean listed = false;
        for (DocumentItem item : DocumentListController.getInstance().getAllItems()) {
            // The loop goes through every item; the flag is set if any item's content equals the
            // text exactly.
            listed |= text.equals(item.getMetaData().getContent());
        }
        assertTrue(listed);
    }

    private void type(String text) {
        ((EditText) activity.findViewById(R.id.edttext_edit_article_content)).setText(text);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // One second of main looper time lets work posted by the click run before the test goes
        // on.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Text of the readable the player was handed after the click (replies come on other threads). */
    private static String playingText() throws Exception {
        // Replies come on other threads, so the wait is for the started activity; peek leaves it
        // in place for started to read.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ReadableItem playing = DocumentManager.getInstance().getCurrentReadable();
        return playing.getSourceItem().getMetaData().getContent();
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Same wait as in the resolver test: up to 60 seconds of wall time, 10 ms of looper per pass,
     * and a final check that fails with "not reached".
     */
    private static void until(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 60000;
        while (!condition.call() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.yield();
        }
        assertTrue("not reached", condition.call());
    }
}
