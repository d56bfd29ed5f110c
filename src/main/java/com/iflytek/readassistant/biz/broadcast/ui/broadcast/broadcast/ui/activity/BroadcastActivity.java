package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.iflytek.readassistant.biz.broadcast.model.document.BroadcastCallback;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.mode.PlayModeEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.mode.PlayModeManager;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.adapter.BroadcastPagerAdapter;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog.PlayModePicker;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.chapterlist.ChapterListDialog;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.route.event.EventBaseParam;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.settings.SettingsStore;

/**
 * 播报页：上方两页（信息页、文本页），下方播放控制（播放模式、上一篇、播放/暂停、下一篇、播单）。
 * 播放状态来自DocumentManager的BroadcastCallback回调。
 */
public class BroadcastActivity extends BaseActivity implements View.OnClickListener, BroadcastCallback {
    private final DocumentManager documentManager = DocumentManager.getInstance();

    private ViewPager contentViewPager;
    private View playOrPauseButton;
    private View prevButton;
    private View nextButton;
    private View broadcastBufferHint;
    private TextView playModeText;

    /** 文本页引导，GuidePageChangeListener在翻到文本页后隐藏 */
    View lyricPageGuide;
    View lyricPageGuideAnimView;

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected int[] getRegisteredEventTypes() {
        return new int[]{EventBusKeys.BROADCAST};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_broadcast);

        contentViewPager = (ViewPager) findViewById(R.id.content_view_pager);
        contentViewPager.setAdapter(new BroadcastPagerAdapter(getSupportFragmentManager()));
        contentViewPager.addOnPageChangeListener(new GuidePageChangeListener(this));

        playOrPauseButton = findViewById(R.id.play_or_pause_btn);
        prevButton = findViewById(R.id.prev_btn);
        nextButton = findViewById(R.id.next_btn);
        broadcastBufferHint = findViewById(R.id.broadcast_buffer_hint);
        playModeText = (TextView) findViewById(R.id.play_mode_text);
        lyricPageGuide = findViewById(R.id.lyric_page_guide_part);
        lyricPageGuideAnimView = findViewById(R.id.lyric_page_guide_pic);

        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.play_mode_btn).setOnClickListener(this);
        findViewById(R.id.list_btn).setOnClickListener(this);
        playOrPauseButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        // 文本页引导只显示到用户第一次翻到文本页
        boolean guide = SettingsStore.getStore("FLYSETTING")
                .getBoolean("com.iflytek.readassistant.voicereader.KEY_SHOW_LYRIC_PAGE_GUIDE", true);
        lyricPageGuide.setVisibility(guide ? View.VISIBLE : View.GONE);

        refreshPlayMode();
        documentManager.addCallback(this);
        setPaused(!documentManager.isPlaying());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_btn) {
            finish();
        } else if (id == R.id.play_or_pause_btn) {
            documentManager.togglePlayPause();
        } else if (id == R.id.prev_btn) {
            documentManager.playPrevious();
        } else if (id == R.id.next_btn) {
            documentManager.playNext();
        } else if (id == R.id.play_mode_btn) {
            PlayModePicker picker = new PlayModePicker(this);
            picker.setCallback(new ActivityRefreshListener(this));
            picker.show();
        } else if (id == R.id.list_btn) {
            new ChapterListDialog(this).show();
        }
    }

    /** 显示当前播放模式 */
    final void refreshPlayMode() {
        playModeText.setText(PlayModeManager.getInstance().getPlayModeName());
    }

    @Override
    public void onEventMainThread(EventBaseParam event) {
        if (event instanceof PlayModeEvent) {
            refreshPlayMode();
        }
    }

    @Override
    protected void onDestroy() {
        documentManager.removeCallback(this);
        super.onDestroy();
    }

    // ---- BroadcastCallback ----

    @Override
    public void setPlayingIndex(int index) {
    }

    @Override
    public void setProgress(int duration, int maxDuration) {
    }

    @Override
    public void setProgressAndNotify(int duration, int maxDuration, boolean notify) {
    }

    @Override
    public void setPlayingState(int duration, boolean play) {
    }

    @Override
    public void setLoading(boolean show) {
    }

    @Override
    public void setDuration(int duration) {
    }

    @Override
    public void setTitle(String title) {
    }

    /** 缓冲中显示旋转提示 */
    @Override
    public void setBuffering(boolean show) {
        if (show) {
            if (broadcastBufferHint.getVisibility() != View.VISIBLE) {
                broadcastBufferHint.setVisibility(View.VISIBLE);
                Animation rotate = AnimationUtils.loadAnimation(this, R.anim.ra_rotate_animation);
                rotate.setRepeatCount(Animation.INFINITE);
                rotate.setInterpolator(new LinearInterpolator());
                rotate.setDuration(800);
                broadcastBufferHint.startAnimation(rotate);
            }
        } else {
            broadcastBufferHint.clearAnimation();
            broadcastBufferHint.setVisibility(View.GONE);
        }
    }

    @Override
    public void setContentPath(String url) {
    }

    /** 播放中按钮为选中（显示暂停图标） */
    @Override
    public void setPaused(boolean paused) {
        playOrPauseButton.setSelected(!paused);
    }

    @Override
    public void setSpeakerId(String speakerId) {
    }

    @Override
    public void setFinished(boolean b) {
    }

    @Override
    public void setEnabled(boolean b) {
    }

    @Override
    public void setShowing(boolean isPlaying) {
    }
}
