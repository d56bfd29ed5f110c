/*
 * Shows a floating playback bar that mirrors the reading state held by DocumentManager and
 * PlayListCacheManager. While attached it listens on the BROADCAST and UI event buses, and nearly
 * every event ends in updateBar, which redraws the title, progress, speaker, cover and state icons
 * and shows or hides the bar. Pause and finish events slide the content part sideways, and resume
 * and begin events slide it back; contentShifted keeps these moves from repeating. Hide and show
 * events aimed at the host Activity slide the whole bar down or up through slideAnimator, with
 * animationShowing recording the direction. Clicks drive DocumentManager directly or open
 * BroadcastActivity.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.broadcast.speaker.OfflineResourceHelper;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.SpeakerManager;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ArticleReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.playlist.PlayListCacheManager;
import com.iflytek.readassistant.biz.broadcast.model.document.mode.PlayMode;
import com.iflytek.readassistant.biz.broadcast.model.document.mode.PlayModeEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.mode.PlayModeManager;
import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadBeginEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadCancelEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadFinishEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadPauseEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadProgressUpdateEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadResumeEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadStopEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadableChangedEvent;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.BroadcastSettings;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity.BroadcastActivity;
import com.iflytek.readassistant.dependency.framework.activity.ActivityStack;
import com.iflytek.readassistant.dependency.base.event.HideBroadcastBarEvent;
import com.iflytek.readassistant.dependency.base.event.ShowBroadcastBarEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.umeng.UMengStatsHelper;
import com.iflytek.readassistant.dependency.statisitics.umeng.event.DefaultUmengEventHelper;
import com.iflytek.readassistant.route.event.EventBaseParam;
import com.iflytek.readassistant.route.content.NovelItem;
import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.readassistant.route.data.model.BroadcastProgress;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.glidewrapper.GlideLoader;
import com.iflytek.ys.common.glidewrapper.RoundedTransformation;
import com.iflytek.ys.common.skin.manager.SkinViewFactory;
import com.iflytek.ys.core.settings.SettingsStore;
import com.iflytek.ys.core.ui.DimenUtils;

/**
 * 播放条
 */
public class BroadcastBar extends FrameLayout implements View.OnClickListener {
    /**
     * Row that toggles play and pause when clicked.
     */
    private View controllerLayout;
    /**
     * Part that shiftContent moves right by 32dp and restoreContent moves back to 0.
     */
    private View contentPart;
    private ImageView coverImage;
    private ImageView coverShadow;
    /**
     * Play/pause icon; its image is set through SkinViewFactory so the skin can change it.
     */
    private ImageView stateImage;
    private TextView titleView;
    private TextView speakerView;
    private TextView progressView;
    private ImageView nextButton;
    private ImageView closeButton;
    /**
     * Spinning hint that updateBar shows only while the mapped play state is case 1.
     */
    private ImageView bufferHint;

    /**
     * Package-private so the static helpers below can reach it from a listener.
     */
    View broadcastBarGuide;
    /**
     * Stays null until updateBar inflates offlineGuideStub, so every use checks for null first.
     */
    View offlineSpeakerGuide;
    private View closeBroadcastGuide;

    private ViewStub offlineGuideStub;

    /**
     * 关闭播放条展开区
     */
    private View closeBarPart;

    /**
     * 展开/关闭动画时长
     */
    private int animDuration;

    /**
     * True while contentPart is moved right; both shift and restore check it, so calling either
     * one twice does nothing the second time.
     */
    private boolean contentShifted = false;

    /**
     * Shared instance that every click, state check and redraw in this bar goes through.
     */
    private DocumentManager documentManager = DocumentManager.getInstance();

    /**
     * 播放条是否可用标示
     */
    private boolean barEnabled = true;

    /**
     * Code-side constructor; it passes null attributes on to the XML constructor.
     */
    public BroadcastBar(Context context) {
        this(context, null);
    }

    public BroadcastBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Starting GONE means the first updateBar with a non-empty play list runs the "becoming
        // visible" branch, which is where the one-time guides are decided.
        setVisibility(GONE);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.ra_view_broadcast_bar, this);
        controllerLayout = findViewById(R.id.layout_broadcast_controller);
        contentPart = findViewById(R.id.layout_broadcast_content_part);
        coverImage = (ImageView) findViewById(R.id.imgview_readable_pic);
        coverShadow = (ImageView) findViewById(R.id.imgview_readable_pic_shadow);
        stateImage = (ImageView) findViewById(R.id.imgview_readable_state);
        titleView = (TextView) findViewById(R.id.title);
        speakerView = (TextView) findViewById(R.id.speaker);
        progressView = (TextView) findViewById(R.id.progress);
        nextButton = (ImageView) findViewById(R.id.next_btn);
        closeButton = (ImageView) findViewById(R.id.close_btn);
        bufferHint = (ImageView) findViewById(R.id.broadcast_buffer_hint);
        broadcastBarGuide = findViewById(R.id.broadcast_bar_guide);
        closeBroadcastGuide = findViewById(R.id.close_broadcast_guide);

        offlineGuideStub = (ViewStub) findViewById(R.id.offline_speaker_guide_stub);

        closeBarPart = findViewById(R.id.layout_broadcast_close_bar_part);

        // The root broadcast_bar also gets this listener; its clicks fall into the default case of
        // onClick.
        controllerLayout.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        closeBarPart.setOnClickListener(this);
        closeBroadcastGuide.setOnClickListener(this);
        findViewById(R.id.broadcast_bar).setOnClickListener(this);

        // Fills the views before the shift state is chosen; updateBar may leave the bar GONE if
        // the play list is empty.
        updateBar();

        // 展开/关闭动画时长
        animDuration = 500;
        // 此处改变当前展开收起状态
        if (!documentManager.isPaused() && documentManager.isReading()) {
            // 恢复
            restoreContent(false);
        } else {
            // 关闭
            shiftContent(false);
        }
    }

    /**
     * Handles every clickable part of the bar; the default case covers the root broadcast_bar
     * view, which opens the full player.
     */
    @Override
    public void onClick(View v) {
        // The statistics id is chosen from the reading state before togglePlay runs, so it
        // reflects the state the user saw when tapping.
        switch (v.getId()) {
            case R.id.layout_broadcast_controller:
                // 播放/暂停按钮
                if (documentManager.isReading()) {
                    // 记录用户事件
                    DataStatisticsHelper.recordOpEvent("FT06003");
                } else {
                    // 记录用户事件
                    DataStatisticsHelper.recordOpEvent("FT06002");
                }
                // 切换暂停状态
                documentManager.togglePlay();

                UMengStatsHelper.getInstance().recordEvent(getContext(),
                        "homeBroadcastBar_play_click");
                break;
            // 下一条
            case R.id.next_btn:
                documentManager.playNext();
                UMengStatsHelper.getInstance()
                        .recordEvent(getContext(), "homeBroadcastBar_next_click");
                // 数据统计
                DataStatisticsHelper.recordOpEvent("FT06021");
                break;
            // 关闭
            case R.id.close_btn:
            case R.id.layout_broadcast_close_bar_part:
                // The bar is hidden first, then the cached play list is cleared and the broadcast
                // is closed; later events find the play list empty and keep the bar GONE.
                setVisibility(GONE);

                PlayListCacheManager.getInstance().clearPlayListCache();
                documentManager.closeBroadcast(true);

                // 数据统计
                DataStatisticsHelper.recordOpEvent("FT06022");
                break;
            // 关闭引导
            case R.id.close_broadcast_guide:
                // Only hides the guides; no playback call is made.
                broadcastBarGuide.setVisibility(GONE);
                if (offlineSpeakerGuide != null) {
                    offlineSpeakerGuide.setVisibility(GONE);
                }
                break;
            default:
                // Tapping the bar body also dismisses any guide before the broadcast page opens.
                broadcastBarGuide.setVisibility(GONE);
                if (offlineSpeakerGuide != null) {
                    offlineSpeakerGuide.setVisibility(GONE);
                }
                // 数据统计
                DataStatisticsHelper.recordOpEvent("FT06004");
                DefaultUmengEventHelper.recordEvent("homeBroadcastBar_enter_broadcast");
                Intent intent = new Intent(getContext(), BroadcastActivity.class);
                AndroidUtil.startIntent(getContext(), intent);
                break;
        }
    }

    /**
     * Receives events from both buses registered in onAttachedToWindow. Begin and resume expand
     * the content, pause and finish shrink it, and the rest only redraw, except for the hide and
     * show requests, which act only when they name this bar's host Activity.
     */
    public void onEventMainThread(EventBaseParam event) {
        if (event instanceof ReadBeginEvent) {
            updateBar();
            // 恢复播放条展开
            restoreContent(true);
        } else if (event instanceof ReadResumeEvent) {
            updateBar();
            // 恢复播放条展开
            restoreContent(true);
        } else if (event instanceof ReadPauseEvent) {
            updateBar();
            // 播放条收缩
            shiftContent(true);
        } else if (event instanceof ReadFinishEvent) {
            updateBar();
            // 播放条收缩
            shiftContent(true);
        } else if (event instanceof ReadCancelEvent) {
            updateBar();
        } else if (event instanceof ReadProgressUpdateEvent) {
            updateBar();
        } else if (event instanceof ReadStopEvent) {
            // The stop event first brings the bar back up in case it had slid away, then redraws
            // it.
            showBar();
            updateBar();
        }else if (event instanceof ReadableChangedEvent) {
            updateBar();
        } else if (event instanceof HideBroadcastBarEvent) {
            // The request is matched against the host Activity's class name, so bars in other
            // Activities ignore it.
            HideBroadcastBarEvent hideBroadcastBarEvent = (HideBroadcastBarEvent) event;
            if (getContext() instanceof Activity) {
                String className = ((Activity) getContext()).getComponentName().getClassName();
                if (className.equals(hideBroadcastBarEvent.getActivityName())
                        && getVisibility() == View.VISIBLE) {
                    // A new hide slide starts only when there is no slide yet or the current one
                    // is showing, so repeated hide events do not restart an ongoing hide.
                    if (slideAnimator == null || animationShowing) {
                        if (slideAnimator != null) {
                            slideAnimator.cancel();
                        }

                        animationShowing = false;
                        // Moves the bar down by its own height, which puts it just off its bottom
                        // edge.
                        slideAnimator = ObjectAnimator.ofFloat(this, "translationY", getHeight());
                        slideAnimator.start();

                        // The guides fade out in 150ms, quicker than the slide, so they are gone
                        // before the bar leaves.
                        broadcastBarGuide.animate().alpha(0).setDuration(150);
                        if (offlineSpeakerGuide != null) {
                            offlineSpeakerGuide.animate().alpha(0).setDuration(150);
                        }
                        // The listener is added after start; an ObjectAnimator still reports the
                        // end or cancel of a running animation to it.
                        slideAnimator.addListener(new BroadcastBarResetListener(this));
                    }
                }
            }
        } else if (event instanceof ShowBroadcastBarEvent) {
            // Shows the bar only for the Activity named in the event; showBar itself does nothing
            // unless the bar is VISIBLE.
            ShowBroadcastBarEvent showBroadcastBarEvent = (ShowBroadcastBarEvent) event;
            if (getContext() instanceof Activity) {
                String className = ((Activity) getContext()).getComponentName().getClassName();
                if (className.equals(showBroadcastBarEvent.getActivityName())) {
                    showBar();
                }
            }
        }else if (event instanceof PlayModeEvent) {
            updateBar();
        }
    }

    /**
     * Clears the rotation before hiding, so the next buffering state starts a fresh animation.
     */
    private void hideBufferHint() {
        if (bufferHint != null) {
            bufferHint.clearAnimation();
            bufferHint.setVisibility(GONE);
        }
    }

    /**
     * Direction of the latest slide: true for sliding up into view, false for sliding down out of
     * it.
     */
    boolean animationShowing;
    /**
     * Null until the first hide or show request; each new slide replaces it after cancelling the
     * previous one.
     */
    ObjectAnimator slideAnimator;

    /**
     * After a slide ends or is cancelled, the guides take the alpha of the bar's final state.
     */
    static void resetBarState(BroadcastBar bar) {
        // Example: after a hide slide animationShowing is false, so both guides end at alpha 0.
        float alpha = bar.animationShowing ? 1 : 0;
        bar.broadcastBarGuide.setAlpha(alpha);
        if (bar.offlineSpeakerGuide != null) {
            bar.offlineSpeakerGuide.setAlpha(alpha);
        }
    }

    /**
     * A cancelled slide leaves the bar part-way; it is put at the end position of its direction.
     */
    static void finishBarAnimation(BroadcastBar bar) {
        // A show slide ends at translationY 0; a hide slide ends at the bar's full height.
        bar.setTranslationY(bar.animationShowing ? 0 : bar.getHeight());
    }

    /**
     * Slides the bar back to translationY 0. Unlike the hide path, it does not change the guides'
     * alpha here; the fade listener handles that.
     */
    private void showBar() {
        if (getVisibility() == View.VISIBLE) {
            // This mirrors the hide check: a slide that is already showing is left to finish.
            if (slideAnimator == null || !animationShowing) {
                if (slideAnimator != null) {
                    slideAnimator.cancel();
                }

                animationShowing = true;
                slideAnimator = ObjectAnimator.ofFloat(this, "translationY", 0);
                slideAnimator.start();
                slideAnimator.addListener(new BroadcastBarFadeListener(this));
            }
        }
    }

    /**
     * Redraws the whole bar from current state. An empty play list or a disabled bar hides it and
     * stops there, so none of the views below are touched in that case.
     */
    private void updateBar() {
        if (PlayListCacheManager.getInstance().getPlayList().isEmpty() || !barEnabled) {
            setVisibility(GONE);
            return;
        }
        // This runs only when the bar goes from hidden to shown, and only for the Activity at the
        // top of ActivityStack. That Activity may get the first-use guide or, on a later showing,
        // the offline speaker guide. Each guide is shown at most once because its flag is stored
        // and persisted.
        if (getVisibility() != View.VISIBLE) {
            setVisibility(VISIBLE);
            if (getContext() instanceof Activity) {
                Activity activity = (Activity) getContext();
                if (ActivityStack.getInstance().getTopActivity() == activity) {
                    if (!SettingsStore.get("FLYSETTING")
                            .getBoolean("com.iflytek.readassistant.voicereader.ui.speech.broadcast.KEY_BROADCAST_BAR_SHOWN")) {
                        broadcastBarGuide.setVisibility(View.VISIBLE);
                        SettingsStore.get("FLYSETTING")
                                .setBoolean("com.iflytek.readassistant.voicereader.ui.speech.broadcast.KEY_BROADCAST_BAR_SHOWN",
                                        true);
                        BroadcastSettings.getInstance().persist();
                    } else {
                        broadcastBarGuide.setVisibility(View.GONE);
                        if (!SettingsStore.get("FLYSETTING")
                                .getBoolean("com.iflytek.readassistant.voicereader.KEY_BROADCAST_BAR_OFFLINE_SPEAKER_UPGRADE_GUIDE_SHOWN")) {
                            BroadcastSettings.getInstance();
                            // A ViewStub can be inflated only once, so the null check keeps a
                            // second inflate from happening.
                            if (offlineSpeakerGuide == null) {
                                offlineSpeakerGuide = offlineGuideStub.inflate();
                                SkinViewFactory.wrapView(offlineSpeakerGuide).apply(true);
                                SettingsStore.get("FLYSETTING")
                                        .setBoolean("com.iflytek.readassistant.voicereader.KEY_BROADCAST_BAR_OFFLINE_SPEAKER_UPGRADE_GUIDE_SHOWN",
                                                true);
                                BroadcastSettings.getInstance().persist();
                            }
                        }
                    }
                }
            }
        }

        // Everything below describes the latest readable; if there is none, the views keep their
        // previous contents.
        ReadableItem readable = PlayListCacheManager.getInstance().getLatestReadable();
        if (readable != null) {
            titleView.setText(readable.getTitle());
            /* 进度 */
            double progress = readable.getReadPercent();
            // For articles, the saved broadcast progress of the novel item replaces the readable's
            // own percent when both the item and its progress exist.
            if (readable instanceof ArticleReadable) {
                ArticleReadable articleReadable = (ArticleReadable) readable;
                NovelItem novelItem = articleReadable.getArticle();
                if(novelItem != null){
                    BroadcastProgress broadcastProgressInfo = novelItem.getBroadcastProgressInfo();
                    if(broadcastProgressInfo != null){
                        progress = broadcastProgressInfo.getProgress();
                    }
                }
            }
            // Exactly 0.0 and 1.0 get fixed texts. Other values are rounded to the nearest
            // percent: 0.424 gives 42.4, shown as 42%, and 0.5 shows 50%.
            String progress2 = 0.0 == progress ? "已播0%" : 1.0 == progress ? "已播完"
                    : "已播" + (int) Math.round(progress * 100) + "%";
            progressView.setText(progress2);

            /* 下一个按钮的状态 */
            PlayMode playMode = PlayModeManager.getInstance().getPlayMode();
            // Next stays enabled or disabled according to whether the current play mode allows a
            // next item.
            boolean enableNext = playMode.canPlayNext();
            nextButton.setEnabled(enableNext);

            /* 发音人 */
            SpeakerInfo speaker = SpeakerManager.getInstance().getCurrentSpeaker();
            // A human voice with a non-empty speaker id overrides the synthetic speaker: it shows
            // a fixed label and a fixed cover. Otherwise the nickname is shown, and the cover
            // comes from a local resource when the offline pack is downloaded, or from the
            // speaker's image URL, rounded, when it is not.
            if (speaker != null) {
                // 根据当前的发音人状态设置发音人昵称
                if (documentManager.getHumanVoice() != null
                        && !TextUtils.isEmpty(documentManager.getHumanVoice().getSpeakerId())) {
                    // 真人
                    speakerView.setText("真人");
                    GlideLoader.of(Glide.with(getContext()))
                            .load(Integer.valueOf(R.drawable.ra_ic_state_default_speaker_zhenren))
                            .into(coverImage);
                } else {
                    // 离线/在线
                    speakerView.setText(speaker.getNickName());

                    if (OfflineResourceHelper.isCurrentDownloaded()) {
                        // 本地离线
                        GlideLoader.of(Glide.with(getContext()))
                                .load(Integer.valueOf(speaker.getSpeakerResId()))
                                .placeholder(R.drawable.ra_btn_fg_round_default)
                                .error(R.drawable.ra_btn_fg_round_default)
                                .into(coverImage);
                    }
                    else {
                        // 在线
                        GlideLoader.of(Glide.with(getContext()))
                                .load(speaker.getImgUrl())
                                .placeholder(R.drawable.ra_btn_fg_round_default)
                                .transform(new BitmapTransformation[]{new RoundedTransformation(getContext())})
                                .error(R.drawable.ra_btn_fg_round_default)
                                .into(coverImage);
                    }
                }
            } else {
                // With no current speaker only the default round image is loaded, and speakerView
                // keeps its old text.
                GlideLoader.of(Glide.with(getContext()))
                        .load(Integer.valueOf(R.drawable.ra_btn_fg_round_default))
                        .into(coverImage);
            }

            // Only a state that is reading and not paused shows the pause icon with the white
            // shadow; all other states show the play icon.
            if (!documentManager.isPaused() && documentManager.isReading()) {
                SkinViewFactory.wrapView(stateImage)
                        .addAttr("src",
                                R.drawable.ra_btn_fg_broadcast_pause)
                        .apply(false);
                SkinViewFactory.wrapView(coverShadow)
                        .addAttr("src",
                                R.drawable.ra_btn_state_list_playing_shadow_white)
                        .apply(false);
            } else {
                // 展示播放状态，包含暂停和播放状态
                showPlayState();
            }

            /* 缓冲状态 */
            int playState = documentManager.getPlayState();
            // The play state is mapped through PlayStateSwitchMap starting at index 0, so a
            // playState of 1 reads cases[0].
            switch (PlayStateSwitchMap.cases[playState - 1]) {
                case 1:
                    // 缓冲中，显示旋转提示
                    if (bufferHint != null && bufferHint.getVisibility() != View.VISIBLE) {
                        // The hint starts only if it is not already visible, so the frequent
                        // progress events do not restart the rotation; it spins every 800ms,
                        // linearly and without end.
                        bufferHint.setVisibility(View.VISIBLE);
                        Animation operatingAnim = AnimationUtils.loadAnimation(getContext(),
                                R.anim.ra_rotate_animation);
                        operatingAnim.setRepeatCount(Animation.INFINITE);
                        LinearInterpolator lin = new LinearInterpolator();
                        operatingAnim.setInterpolator(lin);
                        operatingAnim.setDuration(800);
                        bufferHint.startAnimation(operatingAnim);
                    }
                    break;
                // These two cases also force the play icon, even if the pause icon was set just
                // above.
                case 2:
                    hideBufferHint();
                    showPlayState();
                    break;
                case 3:
                    hideBufferHint();
                    showPlayState();
                    break;
                // Only the hint is removed; the icon chosen above stays.
                case 4:
                    hideBufferHint();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 展示播放状态
     */
    private void showPlayState() {
        SkinViewFactory.wrapView(stateImage)
                .addAttr("src",
                        R.drawable.ra_btn_bg_broadcast_bar_play)
                .apply(false);

        SkinViewFactory.wrapView(coverShadow)
                .addAttr("src",
                        R.drawable.ra_btn_state_list_playing_shadow_black)
                .apply(false);
    }

    // 播放内容收紧，只留出小面积
    private void shiftContent(boolean animated) {
        // dip2px turns 32dp into pixels for the current screen density. Both calls set up the same
        // pending ViewPropertyAnimator, which starts on the next frame, so a duration of 0 makes
        // the move instant.
        if (!contentShifted) {
            contentShifted = true;
            contentPart.animate().translationX(DimenUtils.dip2px(getContext(), 32.0));
            contentPart.animate().setDuration(animated ? animDuration : 0);
        }
    }

    // 展开
    private void restoreContent(boolean animated) {
        // Returns the content to x offset 0, using the same timing rule as shiftContent.
        if (contentShifted) {
            contentShifted = false;
            contentPart.animate().translationX(0);
            contentPart.animate().setDuration(animated ? animDuration : 0);
        }
    }

    /**
     * Subscribes to both buses and redraws, so state changes made while the view was detached show
     * up at once.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 事件订阅
        EventBusManager.registerIfNotRegistered(this, EventBusKeys.BROADCAST, EventBusKeys.UI);
        // 刷新
        updateBar();
    }

    /**
     * Unsubscribing here means a detached bar no longer receives or reacts to events.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 取消事件订阅
        EventBusManager.unregisterIfRegistered(this, EventBusKeys.BROADCAST, EventBusKeys.UI);
    }

    /**
     * 设置是否可用的标志位
     */
    public final void setBarEnabled(boolean enabled) {
        // The bar redraws only on a real change; disabling it makes updateBar hide it.
        if (enabled != barEnabled) {
            barEnabled = enabled;
            updateBar();
        }
    }

}
