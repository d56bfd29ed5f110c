/*
 * Lyric page of the broadcast screen. It feeds playback updates from DocumentManager into a
 * ChapterView: the title sets the chapter id, the speaker id resets the chapter, progress moves
 * the highlight, and the loading flag toggles auto-locate. setShowing swaps the ChapterView with a
 * read-audio hint. Tapping text seeks through ChapterSelectListener. The click-to-read guide is
 * driven by LyricScrollListener, which is attached only while that guide has not been shown yet.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.fragment;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.iflytek.readassistant.biz.broadcast.model.document.BroadcastCallback;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.BroadcastSettings;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview.ChapterView;
import com.iflytek.readassistant.biz.home.main.fragment.LazyLoadFragment;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;

public final class BroadcastLyricFragment extends LazyLoadFragment implements BroadcastCallback {
    private ChapterView chapterView;
    View clickReadGuide;
    private View readAudioHint;

    private DocumentManager documentManager = DocumentManager.getInstance();

    @Override
    public final void initContent(final View view) {
        this.chapterView = (ChapterView) view.findViewById(R.id.chapter_view);
        this.readAudioHint = view.findViewById(R.id.read_audio_hint);
        this.clickReadGuide = view.findViewById(R.id.click_read_guide_part);
        // The accent colour is passed to setTextOffset.
        this.chapterView.setTextOffset(ContextCompat.getColor(getContext(), R.color.ra_color_accent_main));
        this.chapterView.setChapterListener(new ChapterSelectListener(this));
        // Checked once at setup, so a guide marked shown mid-session does not detach the listener.
        if (!BroadcastSettings.isClickReadGuideShown()) {
            this.chapterView.addOnScrollListener(new LyricScrollListener(this));
        }
        // Paired with removeCallback in onDestroy so DocumentManager stops calling into a
        // destroyed view.
        this.documentManager.addCallback(this);
        SkinManagerImpl.getInstance().applySkinTo(view, true);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.ra_fragment_broadcast_lyric;
    }

    @Override
    public final void setTitle(String str) {
        this.chapterView.setChapterId(str);
    }

    @Override
    public final void setContentPath(String str) {
    }

    @Override
    public final void setLoading(boolean z) {
        // Auto-locate is on exactly while loading is true.
        if (z) {
            this.chapterView.setAutoLocate(true);
        } else {
            this.chapterView.setAutoLocate(false);
        }
    }

    @Override
    public final void setSpeakerId(String str) {
        this.chapterView.resetChapter(str);
    }

    @Override
    public final void setProgress(int i, int i2) {
        // Both progress values go straight to the view, which highlights and scrolls to them.
        this.chapterView.setHighlightWithScroll(i, i2);
    }

    @Override
    public final void setBuffering(boolean z) {
    }

    @Override
    public final void setPaused(boolean z) {
    }

    @Override
    public final void setPlayingIndex(int i) {
    }

    @Override
    public final void setFinished(boolean z) {
    }

    @Override
    public final void setEnabled(boolean z) {
    }

    @Override
    public final void setShowing(boolean z) {
        // The chapter text and the read-audio hint are mutually exclusive: one is VISIBLE and the
        // other GONE.
        if (z) {
            this.chapterView.setVisibility(View.VISIBLE);
            this.readAudioHint.setVisibility(View.GONE);
            return;
        }
        this.chapterView.setVisibility(View.GONE);
        this.readAudioHint.setVisibility(View.VISIBLE);
    }

    @Override
    public final void setPlayingState(int i, boolean z) {
    }

    @Override
    public final void setProgressAndNotify(int i, int i2, boolean z) {
    }

    @Override
    public final void setDuration(int i) {
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.documentManager.removeCallback(this);
    }
}
