/*
 * Drives the audio players behind speaker auditions and document playback with Robolectric's
 * ShadowMediaPlayer. Each test registers the duration and prepare delay, or an exception, for each
 * file URI and collects every MediaPlayer created. idleAll then advances the main clock and drains
 * the other loopers. Speaker auditions are checked to play to the end, to stop on release and to
 * end on an unreadable file. DocumentManager playback is checked for a forward tap during
 * preparation and for a stop during preparation.
 */
package com.iflytek.ys.common.audio;

import android.app.Application;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;

import com.iflytek.readassistant.biz.broadcast.PlayerTestSupport;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.SpeakerAuditionPresenter;
import com.iflytek.readassistant.biz.data.convert.MetaDataHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.ContentOrigin;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.readassistant.route.data.model.MediaInfo;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.SpeakerAuditionView;
import com.iflytek.readassistant.route.content.SpeakerInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IflyMediaPlayerTest {

    /**
     * The main looper is moved forward by the given seconds first. Each other live looper is then
     * drained once, and the main looper is drained again so that callbacks posted by the other
     * loopers also run.
     */
    private static void idleAll(long seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            try {
                if (looper.getThread().isAlive()) {
                    shadowOf(looper).idle();
                }
            } catch (IllegalStateException quitMeanwhile) {
                // a player's looper that quit after the check has nothing left to run
            }
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void speakerAuditionPlaysLocalFileToItsEnd() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getFilesDir(), "audition.wav");
        // Only the file's existence matters here; its length and playability come from the media
        // info registered below.
        Files.write(file.toPath(), new byte[] {'R', 'I', 'F', 'F'});
        Uri uri = Uri.fromFile(file);
        // The system's decoder knows this file as 1.5 s of sound.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), new ShadowMediaPlayer.MediaInfo(1500, 0));
        final List<MediaPlayer> players = new ArrayList<>();
        // The create listener adds every player the code under test builds, so players.get(0) is
        // the first one it made.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        final List<String> stops = new ArrayList<>();
        SpeakerAuditionPresenter presenter = new SpeakerAuditionPresenter();
        // The view is written as a lambda, so each call of its single method adds one "stop"
        // entry.
        presenter.setView((SpeakerAuditionView) () -> stops.add("stop"));
        SpeakerInfo speaker = new SpeakerInfo();
        speaker.setAuditionUrl(uri.toString());

        presenter.audition(speaker);
        // An idle of zero seconds runs the queued work without moving the clock, so the 1.5 s
        // sound has only just started.
        idleAll(0);
        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());
        assertEquals(DataSource.toDataSource(app, uri), shadowOf(players.get(0)).getDataSource());
        assertTrue(presenter.isAuditioning(speaker));

        // Two seconds is past the 1500 ms duration, so the completion is reached and the view is
        // told once to stop.
        idleAll(2);
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, shadowOf(players.get(0)).getState());
        assertEquals("[stop]", stops.toString());
        assertFalse(presenter.isAuditioning(speaker));
    }

    @Test
    public void releaseAndUnreadableFileEndTheAudition() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Uri good = Uri.fromFile(new File(app.getFilesDir(), "long.wav"));
        Uri bad = Uri.fromFile(new File(app.getFilesDir(), "broken.wav"));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, good), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Registering an exception for this source makes setting it as the data source throw the
        // given IOException.
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, bad), new java.io.IOException("unreadable"));
        final List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        final List<String> stops = new ArrayList<>();
        SpeakerAuditionPresenter presenter = new SpeakerAuditionPresenter();
        presenter.setView((SpeakerAuditionView) () -> stops.add("stop"));
        SpeakerInfo speaker = new SpeakerInfo();
        speaker.setAuditionUrl(good.toString());

        presenter.audition(speaker);
        // After one second of a 60-second sound, the player must still be playing.
        idleAll(1);
        assertTrue(shadowOf(players.get(0)).isReallyPlaying());
        // Leaving the speaker list stops the sound and ends the audition.
        presenter.release();
        idleAll(0);
        assertFalse(players.get(0).isPlaying());
        assertEquals("[stop]", stops.toString());

        SpeakerInfo broken = new SpeakerInfo();
        broken.setAuditionUrl(bad.toString());
        presenter.audition(broken);
        idleAll(0);
        // The unreadable file ends its audition with its own stop call, giving two in total.
        assertEquals("[stop, stop]", stops.toString());
        assertFalse(presenter.isAuditioning(broken));
    }
    @Test
    public void forwardTappedWhileAnAudioArticleLoadsLeavesItPlaying() throws Exception {
        Application app = PlayerTestSupport.app();
        Uri uri = Uri.fromFile(new File(app.getFilesDir(), "column.mp3"));
        // The column's audio takes half a second to prepare.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), new ShadowMediaPlayer.MediaInfo(60000, 500));
        final List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            // as on a device: a call the player's state does not allow puts it into its error state
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            players.add(player);
        });
        DocumentManager manager = DocumentManager.getInstance();
        try {
            // The list holds one article and playback starts at index 0.
            manager.play(Collections.singletonList(audioArticle("audio_1", uri)), 0, DocumentType.COPY_READ);
            idleAll(0);
            // No time has passed yet, so the 500 ms preparation has not finished.
            assertEquals(ShadowMediaPlayer.State.PREPARING, shadowOf(players.get(0)).getState());

            forwardThenAssertPlaying(manager, players.get(0));
        } finally {
            // The reset runs even when an assertion fails, so later tests start from the shared
            // support's reset state.
            PlayerTestSupport.reset();
        }
    }

    /** Taps forward while the player prepares; once prepared, it plays. */
    private static void forwardThenAssertPlaying(DocumentManager manager, MediaPlayer player) {
        manager.seekForward();
        // With a 500 ms prepare delay, the first one-second idle should finish preparation. The
        // limit of 10 rounds stops the wait if the player stays in PREPARING.
        for (int i = 0; i < 10 && shadowOf(player).getState() == ShadowMediaPlayer.State.PREPARING; i++) {
            idleAll(1);
        }
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
    }

    /** An audio article of a column, as the column page hands it to the player. */
    private static CommonReadable audioArticle(String id, Uri uri) {
        // The article carries only an id, a title and a media URL, with synthetic set to false,
        // and is built into a readable entry with the server-audio origin and the column route
        // source.
        ArticleInfo article = new ArticleInfo();
        article.setArticleId(id);
        article.setTitle("栏目音频" + id);
        MediaInfo media = new MediaInfo();
        media.setUrl(uri.toString());
        article.setMediaInfo(media);
        article.setSynthetic(false);
        return new CommonReadable(MetaDataHelper.buildEntry(
                MetaDataUtils.generateMetaData(article, ContentOrigin.SERVER_AUDIO), RouteSource.column));
    }

    @Test
    public void forwardTappedWhileTheNextAudioLoadsLeavesItPlaying() throws Exception {
        Application app = PlayerTestSupport.app();
        Uri first = Uri.fromFile(new File(app.getFilesDir(), "first.mp3"));
        Uri second = Uri.fromFile(new File(app.getFilesDir(), "second.mp3"));
        // A one-second audio, then one that takes half a second to prepare.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, first), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, second), new ShadowMediaPlayer.MediaInfo(60000, 500));
        final List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            players.add(player);
        });
        // a player left by an earlier test has lost its thread
        DocumentManager.release();
        DocumentManager manager = DocumentManager.getInstance();
        try {
            manager.play(Arrays.asList(audioArticle("audio_1", first), audioArticle("audio_2", second)),
                    0, DocumentType.COPY_READ);
            idleAll(0);
            // The first audio plays to its end and the player goes on to load the second.
            for (int i = 0; i < 5 && shadowOf(players.get(0)).getState() != ShadowMediaPlayer.State.PREPARING; i++) {
                idleAll(1);
            }
            // The second source is checked on players.get(0), so the same player instance is
            // reused for the next article.
            assertEquals(DataSource.toDataSource(app, second), shadowOf(players.get(0)).getDataSource());
            assertEquals(ShadowMediaPlayer.State.PREPARING, shadowOf(players.get(0)).getState());

            forwardThenAssertPlaying(manager, players.get(0));
        } finally {
            PlayerTestSupport.reset();
            // the player's thread ends with the test, so the next test makes its own player
            DocumentManager.release();
        }
    }

    @Test
    public void stopTappedWhileAnAudioArticleLoadsKeepsItSilent() throws Exception {
        Application app = PlayerTestSupport.app();
        Uri uri = Uri.fromFile(new File(app.getFilesDir(), "slow.mp3"));
        // The 500 ms prepare delay keeps the player in PREPARING when stop is called.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), new ShadowMediaPlayer.MediaInfo(60000, 500));
        final List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // a player left by an earlier test has lost its thread
        DocumentManager.release();
        DocumentManager manager = DocumentManager.getInstance();
        try {
            manager.play(Collections.singletonList(audioArticle("audio_3", uri)), 0, DocumentType.COPY_READ);
            idleAll(0);
            assertEquals(ShadowMediaPlayer.State.PREPARING, shadowOf(players.get(0)).getState());

            manager.stop();
            // Two seconds is well past the prepare delay, so any start left pending by the stop
            // would already have run.
            idleAll(2);
            // The last player created is checked, so the assertion still holds if stopping made a
            // new player.
            assertFalse(players.get(players.size() - 1).isPlaying());
        } finally {
            PlayerTestSupport.reset();
            // the player's thread ends with the test, so the next test makes its own player
            DocumentManager.release();
        }
    }
}
