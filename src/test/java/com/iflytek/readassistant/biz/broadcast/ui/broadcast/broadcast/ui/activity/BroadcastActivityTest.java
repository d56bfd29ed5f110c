/*
 * Robolectric tests drive the reading player screen end to end. Each test queues text on the
 * DocumentManager singleton, either through the play helper or directly, and builds
 * BroadcastActivity. It then clicks buttons or dialog options and idles the main looper until the
 * player is playing, paused or finished. Reset runs before and after every test because all tests
 * share that one player. The lyric tests add a reflective progress recorder to the player, then
 * tap the highlighted text view at computed coordinates. They check the text offset from which
 * reading restarts.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.iflytek.readassistant.BackendRule;
import com.iflytek.readassistant.biz.broadcast.model.document.BroadcastCallback;
import com.iflytek.readassistant.biz.broadcast.model.document.BroadcastConfigHelper;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;
import com.iflytek.readassistant.biz.broadcast.model.document.countdown.CountdownManager;
import com.iflytek.readassistant.biz.broadcast.model.document.countdown.CountdownType;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview.HighlightTextView;
import com.iflytek.readassistant.biz.data.convert.MetaDataHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.ContentOrigin;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.SpeakerManager;
import com.iflytek.readassistant.biz.broadcast.model.document.mode.PlayMode;
import com.iflytek.readassistant.biz.broadcast.model.document.mode.PlayModeManager;
import com.iflytek.readassistant.biz.broadcast.model.uservoice.UserVoiceManager;
import com.iflytek.readassistant.biz.contentgenerate.ui.edit.ArticleEditActivity;
import com.iflytek.readassistant.voicereader.R;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.iflytek.readassistant.biz.broadcast.PlayerTestSupport.app;
import static com.iflytek.readassistant.biz.broadcast.PlayerTestSupport.idleUntil;
import static com.iflytek.readassistant.biz.broadcast.PlayerTestSupport.longText;
import static com.iflytek.readassistant.biz.broadcast.PlayerTestSupport.play;
import static com.iflytek.readassistant.biz.broadcast.PlayerTestSupport.reset;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BroadcastActivityTest {
    @ClassRule
    public static BackendRule backend = new BackendRule();

    /**
     * The same singleton the activity controls, so its state can be read directly after each UI
     * action.
     */
    private final DocumentManager player = DocumentManager.getInstance();

    /**
     * Runs on both sides of every test, so a test starts clean even if the previous one failed
     * before its own cleanup.
     */
    @Before
    @After
    public void stopReading() {
        reset();
    }

    @Test
    public void typedArticleOpensPlayerThatShowsAndReadsItToTheEnd() throws Exception {
        Application app = app();
        // Starts from the article editor rather than the play helper, so the intent the player
        // receives is the one the app builds itself.
        Activity edit = Robolectric.buildActivity(ArticleEditActivity.class,
                new Intent(app, ArticleEditActivity.class)).setup().get();
        ((EditText) edit.findViewById(R.id.edttext_edit_article_content)).setText("今天天气很好。我们去公园散步吧。");
        // The click queues the start of the next activity; idling the looper lets any posted work
        // run before the intent is read.
        edit.findViewById(R.id.edttext_edit_play_btn).performClick();
        ShadowLooper.idleMainLooper();
        Intent toPlayer = shadowOf(edit).getNextStartedActivity();
        assertEquals(BroadcastActivity.class.getName(), toPlayer.getComponent().getClassName());

        // Building the player from the captured intent passes along whatever extras the editor put
        // in it.
        BroadcastActivity screen = Robolectric.buildActivity(BroadcastActivity.class, toPlayer).setup().get();
        // The expected title is the text's first six characters. The same rule holds in the other
        // tests: "第一篇文章的内容。" shows as "第一篇文章的".
        assertEquals("今天天气很好", text(screen, R.id.article_title));
        assertEquals(SpeakerManager.getInstance().getCurrentSpeaker().getNickName(), text(screen, R.id.speaker_name));
        ((ViewPager) screen.findViewById(R.id.content_view_pager)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        RecyclerView lyric = screen.findViewById(R.id.chapter_view);
        assertTrue(lyric.getAdapter().getItemCount() > 0);

        idleUntil("reads to the end", player::isFinished);
        // The play button stays selected while reading and is cleared once the player finishes.
        assertFalse(screen.findViewById(R.id.play_or_pause_btn).isSelected());
    }

    @Test
    public void controlButtonsPauseResumeAndStepThroughThePlayList() throws Exception {
        app();
        // longText pads the first article so it is still being read while the buttons are clicked;
        // the second article is plain.
        play(longText("第一篇文章的内容。"), "第二篇文章的内容。也有两句话。");
        BroadcastActivity screen = Robolectric.buildActivity(BroadcastActivity.class).setup().get();
        idleUntil("starts", player::isPlaying);
        View playPause = screen.findViewById(R.id.play_or_pause_btn);
        assertTrue(playPause.isSelected());

        playPause.performClick();
        assertTrue(player.isPaused());
        // Right after the click the player already reports paused and the button is cleared,
        // before the looper runs.
        assertFalse(playPause.isSelected());
        // Played again before the engine confirmed the pause: reading goes on.
        playPause.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(player.isPlaying());

        screen.findViewById(R.id.next_btn).performClick();
        // Next and previous change the index at once, and the title follows without idling.
        assertEquals(1, player.getCurrentIndex());
        assertEquals("第二篇文章的", text(screen, R.id.article_title));
        screen.findViewById(R.id.prev_btn).performClick();
        assertEquals(0, player.getCurrentIndex());
        assertEquals("第一篇文章的", text(screen, R.id.article_title));
    }

    @Test
    public void playModeDialogStoresTheChosenModeAndRelabelsTheButton() throws Exception {
        app();
        play("播放模式的测试文章。");
        BroadcastActivity screen = Robolectric.buildActivity(BroadcastActivity.class).setup().get();
        screen.findViewById(R.id.play_mode_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The mode dialog gives each option the id of its PlayMode ordinal, so the option is found
        // by that number, not by a resource id.
        dialog.findViewById(PlayMode.SINGE_RECYCLE.ordinal()).performClick();
        dialog.findViewById(R.id.positive_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(PlayMode.SINGE_RECYCLE, PlayModeManager.getInstance().getPlayMode());
        // Besides the stored mode, the label under the button must change to the chosen mode's
        // name.
        assertEquals("单篇循环", text(screen, R.id.play_mode_text));
    }

    @Test
    public void speedDialogStoresTheSpeedAndRestartsReading() throws Exception {
        app();
        play(longText("语速的测试文章。"));
        BroadcastActivity screen = Robolectric.buildActivity(BroadcastActivity.class).setup().get();
        idleUntil("starts", player::isPlaying);
        screen.findViewById(R.id.adjust_speed_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        SeekBar bar = dialog.findViewById(R.id.view_seek_bar);
        // Picks a value that differs from the stored one, so the change is real: a stored 80
        // becomes 70, anything else becomes 80.
        int speed = BroadcastConfigHelper.getSpeed() == 80 ? 70 : 80;
        bar.setProgress(speed);
        // setProgress alone does not save the value; the dialog reacts when the drag ends, so the
        // test calls the listener's onStopTrackingTouch itself.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals(speed, BroadcastConfigHelper.getSpeed());
        // Changing the speed restarts reading, so playing must resume after the change.
        idleUntil("reads again", player::isPlaying);
    }

    @Test
    public void speakerDialogSwitchesTheVoiceShownAndRead() throws Exception {
        app();
        play(longText("发音人的测试文章。"));
        BroadcastActivity screen = Robolectric.buildActivity(BroadcastActivity.class).setup().get();
        idleUntil("starts", player::isPlaying);
        SpeakerInfo before = SpeakerManager.getInstance().getCurrentSpeaker();
        screen.findViewById(R.id.speaker_area).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper();
        RecyclerView speakers = dialog.findViewById(R.id.recycler_view);
        // The dialog's list has no window to lay it out, so it is measured by hand before its
        // cells can be read.
        layout(speakers);
        View other = null;
        // Takes the first cell whose content description, the voice's nickname, differs from the
        // current speaker's, so the choice is a real switch.
        for (int i = 0; i < speakers.getChildCount() && other == null; i++) {
            View cell = speakers.getChildAt(i);
            if (!before.getNickName().contentEquals(cell.getContentDescription())) {
                other = cell;
            }
        }
        assertNotNull(other);
        String chosen = other.getContentDescription().toString();
        other.performClick();
        dialog.findViewById(R.id.positive_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(chosen, SpeakerManager.getInstance().getCurrentSpeaker().getNickName());
        assertEquals(chosen, text(screen, R.id.speaker_name));
        idleUntil("reads on in the new voice", player::isPlaying);
    }

    @Test
    public void countdownPausesReadingWhenTimeIsUpOrStopsAfterTheArticle() throws Exception {
        app();
        // Long enough (about 12 minutes of speech) to still be reading when the 10 minutes are up.
        String longText = String.join("", Collections.nCopies(250, "这是一句用来测试定时关闭的话。"));
        play(longText, String.join("", Collections.nCopies(10, "定时关闭的第二篇文章。")), "定时关闭的第三篇文章。");
        BroadcastActivity screen = Robolectric.buildActivity(BroadcastActivity.class).setup().get();
        idleUntil("starts", player::isPlaying);
        chooseCountdown(screen, CountdownType.TEN_MINUTE);
        // One second may already have ticked when the text is read, so both 10:00 and 09:xx are
        // accepted.
        assertTrue(text(screen, R.id.count_down_text).matches("(10:00|09:\\d\\d)"));
        // Moves the main looper's clock ahead by the full ten minutes; the first article, about
        // twelve minutes long, is still being read when the timer fires.
        ShadowLooper.idleMainLooper(10, TimeUnit.MINUTES);
        assertTrue(player.isPaused());
        assertEquals("定时关闭", text(screen, R.id.count_down_text));

        // Next moves to the second article, ten short sentences long, and starts reading it; the
        // new countdown then applies to it.
        screen.findViewById(R.id.next_btn).performClick();
        chooseCountdown(screen, CountdownType.AFTER_CURRENT_ARTICLE);
        assertEquals("播完当前", text(screen, R.id.count_down_text));
        idleUntil("stops after the article", player::isFinished);
        // Reading stops at index 1: the third article is never started, and the countdown label
        // returns to its idle text.
        assertEquals(1, player.getCurrentIndex());
        assertEquals("定时关闭", text(screen, R.id.count_down_text));
    }

    @Test
    public void tappingALyricSentenceReadsOnFromThere() throws Exception {
        app();
        // Long enough to be still reading at the tap, whose sentence ends the text.
        String text = String.join("", Collections.nCopies(20, "第一句话在这里。第二句话在那里。")) + "第三句话在最后。";
        List<Integer> starts = new ArrayList<>();
        TextView line = openLyrics(text, starts);
        // The tap lands on "第三", the start of the last sentence, so the first recorded start must
        // equal that offset.
        tap(line, text.indexOf("第三"));
        idleUntil("reads the tapped sentence", () -> !starts.isEmpty());
        assertEquals(text.indexOf("第三"), (int) starts.get(0));
        idleUntil("reads to the end", player::isFinished);
    }

    @Test
    public void tappingPastTheEndOfALyricRowReadsTheRowsLastSentence() throws Exception {
        app();
        String text = String.join("", Collections.nCopies(20, "第一句话在这里。第二句话在那里。")) + "第三句话在最后。";
        List<Integer> starts = new ArrayList<>();
        TextView line = openLyrics(text, starts);
        // The middle of the row that holds the text's last character: (row + 0.5) times the line
        // height.
        float y = (line.getLayout().getLineForOffset(text.length() - 1) + 0.5f) * line.getLineHeight();
        // x is one pixel inside the right edge, past the row's last character, so the touch maps
        // to no character of its own.
        line.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, line.getWidth() - 1, y, 0));
        line.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, line.getWidth() - 1, y, 0));
        idleUntil("reads the tapped sentence", () -> !starts.isEmpty());
        assertEquals(text.indexOf("第三"), (int) starts.get(0));
        idleUntil("reads to the end", player::isFinished);
    }

    @Test
    public void aTapRightAfterAnotherTapOrAfterPlayReadsItsSentenceAtOnce() throws Exception {
        app();
        String text = longText("第一句话在这里。第二句话在那里。") + "第三句话在最后。";
        int last = text.indexOf("第三");
        List<Integer> starts = new ArrayList<>();
        TextView line = openLyrics(text, starts);
        // The engine would need some 20 s for the stretch of the first tap (or of play).
        tap(line, text.indexOf("第二"));
        tap(line, last);
        // 5000 is passed along with the label and the condition, so the wait is held to a shorter
        // stretch than the default.
        idleUntil("reads the second tapped sentence at once", 5000, () -> !starts.isEmpty());
        assertEquals(last, (int) starts.get(0));
        idleUntil("reads to the end", player::isFinished);

        // Another sentence: the stretch read last is played again from the engine's cache, without progress.
        line.getRootView().findViewById(R.id.play_or_pause_btn).performClick();
        starts.clear();
        // Eight characters before "第三" is the start of "第二句话在那里。" (eight characters with its full
        // stop), the sentence just before the last.
        tap(line, last - 8);
        idleUntil("reads the sentence tapped right after play at once", 5000, () -> !starts.isEmpty());
        assertEquals(last - 8, (int) starts.get(0));
        idleUntil("reads to the end again", player::isFinished);
    }

    @Test
    public void playingOfflineWithAnOnlineVoiceShowsTheErrorThenReadsOnOnceOnline() throws Exception {
        Application app = app();
        // Makes the default user voice the current speaker before playing, since the test needs a
        // voice that reads over the network.
        SpeakerManager.saveSpeaker(UserVoiceManager.getInstance().getDefaultVoice());
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the live network info so it can be restored after the offline part.
        NetworkInfo online = network.getActiveNetworkInfo();
        // A null active network makes the app see no connection when reading starts.
        shadowOf(network).setActiveNetworkInfo(null);
        play("没有网络时读的文章。");
        BroadcastActivity screen = Robolectric.buildActivity(BroadcastActivity.class).setup().get();
        idleUntil("stops with the error", player::isPaused);
        // The failure shows as a toast with the error text, and the player ends up paused rather
        // than finished.
        assertEquals("播报出错", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.findViewById(R.id.play_or_pause_btn).isSelected());

        shadowOf(network).setActiveNetworkInfo(online);
        // With the network back, one press of play resumes reading through to the end.
        screen.findViewById(R.id.play_or_pause_btn).performClick();
        idleUntil("reads to the end", player::isFinished);
    }

    @Test
    public void sourceLineNamesWhereTheArticleCameFrom() throws Exception {
        app();
        ArticleInfo article = new ArticleInfo();
        article.setArticleId("a-source-1");
        article.setTitle("有来源的文章");
        article.setContent("这篇文章来自一家报社。");
        article.setSourceName("晨报");
        // Builds a readable from the article through its metadata entry, marked as parsed from a
        // URL, so the source name travels with it; reading starts at index 0.
        player.play(Collections.singletonList(new CommonReadable(MetaDataHelper.buildEntry(
                MetaDataUtils.generateMetaData(article, ContentOrigin.URL_PARSE), RouteSource.url_parse))),
                0, DocumentType.SEARCH_ARTICLE);
        BroadcastActivity screen = Robolectric.buildActivity(BroadcastActivity.class).setup().get();
        assertEquals("有来源的文章", text(screen, R.id.article_title));
        assertEquals("来自 晨报", text(screen, R.id.source));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.source).getVisibility());

        // The screen stays open while a plain text replaces the article, so the source line must
        // hide itself live.
        play("没有来源的文字。");
        // Hidden as INVISIBLE, not GONE, so the line keeps its space.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.source).getVisibility());
    }

    private static void chooseCountdown(Activity screen, CountdownType type) {
        screen.findViewById(R.id.count_down_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's options are the grandparents of their name views. Their child index follows
        // CountdownType's declaration order, so ordinal picks the option.
        ViewGroup options = (ViewGroup) dialog.findViewById(R.id.count_down_type_name).getParent().getParent();
        options.getChildAt(type.ordinal()).performClick();
        dialog.findViewById(R.id.positive_btn).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Records where each highlighted stretch starts, as the lyric page is told. */
    private static BroadcastCallback progressRecorder(List<Integer> starts) {
        // A dynamic proxy implements the whole callback interface. Only setProgress calls are
        // recorded, and only their first argument, the start offset; every other call returns
        // null.
        return (BroadcastCallback) Proxy.newProxyInstance(BroadcastCallback.class.getClassLoader(),
                new Class<?>[]{BroadcastCallback.class}, (proxy, method, args) -> {
                    if (method.getName().equals("setProgress")) {
                        starts.add((Integer) args[0]);
                    }
                    return null;
                });
    }

    /** Plays the text, shows its lyric page once reading starts and records its progress; gives the line. */
    private TextView openLyrics(String text, List<Integer> starts) throws Exception {
        play(text);
        BroadcastActivity screen = Robolectric.buildActivity(BroadcastActivity.class).setup().get();
        ((ViewPager) screen.findViewById(R.id.content_view_pager)).setCurrentItem(1);
        idleUntil("starts", player::isPlaying);
        TextView line = lyricLine(screen);
        // The recorder is added only after reading has started, so progress from the first start
        // is not recorded.
        player.addCallback(progressRecorder(starts));
        return line;
    }

    private static TextView lyricLine(Activity screen) {
        RecyclerView lyric = screen.findViewById(R.id.chapter_view);
        layout(lyric);
        TextView line = null;
        // Keeps the last HighlightTextView among the laid-out rows; other row types are skipped.
        for (int i = 0; i < lyric.getChildCount(); i++) {
            View child = lyric.getChildAt(i);
            if (child instanceof HighlightTextView) {
                line = (TextView) child;
            }
        }
        // Fails the test here if no highlighted line was laid out, rather than later on a null.
        assertNotNull(line);
        return line;
    }

    /** Taps the lyric line on the first character of the sentence that starts at the offset. */
    private static void tap(TextView line, int offset) {
        int row = line.getLayout().getLineForOffset(offset);
        // Measures the row from its first character through the offset's character, so x is that
        // character's right edge plus padding. For an offset at the row's start, x is the padding
        // plus one character's width.
        float x = line.getPaddingLeft() + line.getPaint().measureText(
                line.getText().toString().substring(line.getLayout().getLineStart(row), offset + 1));
        float y = (row + 0.5f) * line.getLineHeight();
        line.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        line.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Gives the view a fixed 720 by 1280 size without a window, so a RecyclerView creates and
     * places its child views.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
    }

    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        assertNotNull(view);
        return view.getText().toString();
    }
}
