/*
 * Info page of the broadcast screen: shows the current item's title or novel cover, chapter name,
 * speaker, source and sleep-timer label. It also opens the speaker, speed and countdown dialogs.
 * initContent binds the views, registers the fragment as a CountdownPresenter view and a
 * DocumentManager callback, and may schedule the offline-speaker guide. onDestroy undoes both
 * registrations. DocumentManager drives refreshes through setTitle, which also refreshes the
 * speaker block. SpeakerChangeEvent on the broadcast event bus refreshes the speaker alone. Helper
 * classes in this package read and write the package-visible fields.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iflytek.readassistant.biz.broadcast.model.document.BroadcastCallback;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.SpeakerChangeEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.SpeakerManager;
import com.iflytek.readassistant.biz.broadcast.model.document.BroadcastConfigHelper;
import com.iflytek.readassistant.biz.broadcast.model.document.countdown.CountdownPresenter;
import com.iflytek.readassistant.biz.broadcast.model.document.countdown.CountdownView;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ArticleReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog.CountDownDialog;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.home.main.fragment.LazyLoadFragment;
import com.iflytek.readassistant.biz.session.account.UserSessionProvider;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.statisitics.umeng.UMengStatsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.readassistant.route.content.UserInfo;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.glidewrapper.GlideLoader;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;
import com.iflytek.ys.core.settings.SettingsStore;
import com.iflytek.ys.core.util.log.Logger;

public final class BroadcastInfoFragment extends LazyLoadFragment implements View.OnClickListener, CountdownView, BroadcastCallback {
    private View adjustSpeedBtn;
    private TextView articleTitle;
    private View articleTitleArea;
    private TextView chapterName;
    View changeSpeakerBtn;
    private View countDownBtn;
    private TextView countDownText;

    /**
     * Shared singleton: supplies the current readable for setTitle and updateSpeaker, and is where
     * this fragment adds and removes itself as a callback.
     */
    private DocumentManager documentManager = DocumentManager.getInstance();

    private ImageView novelCoverImg;
    private View novelCoverArea;
    private TextView novelTitle;
    TextView novelCoverPicTitle;
    /**
     * Null until GuidePositionRunnable inflates offlineSpeakerGuideStub; onClick null-checks it
     * before hiding.
     */
    View offlineSpeakerGuide;
    ViewStub offlineSpeakerGuideStub;
    private CountdownPresenter presenter;
    private ImageView speakerImg;
    private TextView speakerName;
    private View speakerArea;
    private TextView source;

    @Override
    public final void initContent(final View view) {
        this.changeSpeakerBtn = view.findViewById(R.id.change_speaker_btn);
        this.articleTitle = (TextView) view.findViewById(R.id.article_title);
        this.countDownText = (TextView) view.findViewById(R.id.count_down_text);
        this.countDownBtn = view.findViewById(R.id.count_down_btn);
        this.adjustSpeedBtn = view.findViewById(R.id.adjust_speed_btn);
        this.source = (TextView) view.findViewById(R.id.source);
        this.speakerImg = (ImageView) view.findViewById(R.id.speaker_img);
        this.speakerName = (TextView) view.findViewById(R.id.speaker_name);
        this.speakerArea = view.findViewById(R.id.speaker_area);
        this.articleTitleArea = view.findViewById(R.id.article_title_area);
        this.novelCoverArea = view.findViewById(R.id.novel_cover_area);
        this.novelTitle = (TextView) view.findViewById(R.id.novel_title);
        this.chapterName = (TextView) view.findViewById(R.id.chapter_name);
        this.novelCoverImg = (ImageView) view.findViewById(R.id.imgview_novel_cover);
        this.novelCoverPicTitle = (TextView) view.findViewById(R.id.novel_search_item_cover_pic_title);
        this.offlineSpeakerGuideStub = (ViewStub) view.findViewById(R.id.offline_speaker_guide_stub);
        // The guide runs 100 ms later rather than now, because it needs on-screen positions of the
        // button and root view. Those are only meaningful after layout; GuidePositionRunnable
        // keeps reposting until they are.
        if (!SettingsStore.getStore("FLYSETTING").getBoolean("com.iflytek.readassistant.voicereader.KEY_BROADCAST_PAGE_OFFLINE_SPEAKER_UPGRADE_GUIDE_SHOWN")) {
            this.offlineSpeakerGuideStub.postDelayed(new GuidePositionRunnable(this, view), 100);
        } else {
            Logger.debug("BroadcastInfoFragment", "onContentViewInflated() broadcast guide shown");
        }
        this.changeSpeakerBtn.setOnClickListener(this);
        this.countDownBtn.setOnClickListener(this);
        this.adjustSpeedBtn.setOnClickListener(this);
        this.speakerArea.setOnClickListener(this);
        // The presenter and the DocumentManager callback registered here are released in
        // onDestroy; skipping that would leave this fragment receiving updates after destruction.
        this.presenter = new CountdownPresenter(this);
        this.presenter.register();
        this.documentManager.addCallback(this);
        SkinManagerImpl.getInstance().applySkinTo(view, true);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.ra_fragment_broadcast_info;
    }

    @Override
    public final void onClick(View view) {
        // The speaker area and the change-speaker button both open the speaker dialog. The button
        // additionally hides the offline-speaker guide, but only if the runnable has already
        // inflated it.
        switch (view.getId()) {
            case R.id.speaker_area:
                BroadcastConfigHelper.showSpeakerDialog(getActivity());
                DataStatisticsHelper.recordEvent("FT06023");
                return;
            case R.id.change_speaker_btn:
                DataStatisticsHelper.recordEvent("FT06007");
                BroadcastConfigHelper.showSpeakerDialog(getActivity());
                if (this.offlineSpeakerGuide != null) {
                    this.offlineSpeakerGuide.setVisibility(View.GONE);
                    return;
                }
                return;
            case R.id.adjust_speed_btn:
                BroadcastConfigHelper.showSpeedDialog(getActivity());
                DataStatisticsHelper.recordEvent("FT06008");
                return;
            case R.id.count_down_btn:
                DataStatisticsHelper.recordEvent("FT06009");
                new CountDownDialog(getContext()).show();
                UMengStatsHelper.getInstance().recordEvent(getContext(), "broadcast_schedule_close_tab_item");
                return;
            default:
                return;
        }
    }

    @Override
    public final void showRemaining(String str) {
        this.countDownText.setText(str);
    }

    @Override
    public final void showAfterArticle() {
        this.countDownText.setText("播完当前");
    }

    @Override
    public final void showNotSet() {
        this.countDownText.setText("定时关闭");
    }

    @Override
    public final void setTitle(String str) {
        // Both title views get the text because which one is visible depends on the item type
        // chosen below.
        this.articleTitle.setText(str);
        this.novelTitle.setText(str);
        updateSpeaker();
        ReadableItem currentItem = this.documentManager.getCurrentReadable();
        // Article items show the cover area. The cover URL loads with the default novel drawable
        // as placeholder and error image. CoverLoadListener decides whether the overlay title on
        // the cover stays visible.
        if (currentItem instanceof ArticleReadable) {
            this.novelCoverArea.setVisibility(View.VISIBLE);
            this.articleTitleArea.setVisibility(View.GONE);
            ArticleReadable articleReadable = (ArticleReadable) currentItem;
            GlideLoader.of(Glide.with(this)).load(articleReadable.getArticle().getCoverUrl()).placeholder(R.drawable.ra_ic_state_mainpage_novel_default).error(R.drawable.ra_ic_state_mainpage_novel_default).listener(new CoverLoadListener(this, articleReadable)).into(this.novelCoverImg);
        } else {
            this.novelCoverArea.setVisibility(View.GONE);
            this.articleTitleArea.setVisibility(View.VISIBLE);
        }
        // Source text comes from the item's metadata for CommonReadable items: source name first,
        // then subscription name. Any other item type, or empty values, fall through to the user
        // fallback below.
        String sourceName = null;
        if (currentItem instanceof CommonReadable) {
            ArticleInfo articleInfo = MetaDataUtils.extractArticle(((CommonReadable) currentItem).getPlayListItem().getMetaData());
            if (articleInfo != null) {
                if (!TextUtils.isEmpty(articleInfo.getSourceName())) {
                    sourceName = articleInfo.getSourceName();
                } else if (!TextUtils.isEmpty(articleInfo.getSubscribeInfoName())) {
                    sourceName = articleInfo.getSubscribeInfoName();
                } else if (!TextUtils.isEmpty(null)) {
                    sourceName = null;
                }
            }
        }
        // Fall back to the signed-in user's nick name
        if (TextUtils.isEmpty(sourceName)) {
            UserInfo userInfo = UserSessionProvider.getInstance().getUserInfo();
            if (userInfo != null) {
                sourceName = userInfo.getNickName();
            } else {
                // With no signed-in user the source ends up empty.
                sourceName = "";
            }
        }
        // The prefix is set even when the name is empty. The view then becomes INVISIBLE rather
        // than GONE, so the row keeps its space in the layout.
        this.source.setText("来自 " + sourceName);
        if (!TextUtils.isEmpty(sourceName)) {
            this.source.setVisibility(View.VISIBLE);
        } else {
            this.source.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected final int[] getDependencyIds() {
        // Subscribes to the broadcast event key; onEventMainThread below receives those events on
        // the main thread.
        return new int[]{EventBusKeys.EVENT_BROADCAST};
    }

    @Override
    public final void onEventMainThread(Object obj) {
        if (obj instanceof SpeakerChangeEvent) {
            updateSpeaker();
        }
    }

    /**
     * With no current item, or an item without a read URL, playback uses a selectable synthetic
     * speaker. The avatar loads from the speaker's drawable resource when its id is non-zero,
     * otherwise from its image URL. For example, resource id 0 with a URL loads the URL.
     */
    private void updateSpeaker() {
        if (this.documentManager.getCurrentReadable() == null || TextUtils.isEmpty(this.documentManager.getCurrentReadable().getReadUrl())) {
            this.speakerArea.setEnabled(true);
            SpeakerInfo speaker = SpeakerManager.getInstance().getCurrentSpeaker();
            GlideLoader.of(Glide.with(getContext())).load(speaker.getSpeakerResId() != 0 ? Integer.valueOf(speaker.getSpeakerResId()) : speaker.getImgUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().placeholder(R.drawable.ra_ic_state_portrait_choice_nor).error(R.drawable.ra_ic_state_portrait_choice_nor).into(this.speakerImg);
            this.speakerName.setText(speaker.getNickName());
            return;
        }
        // Items with a recorded reading use a real human voice
        this.speakerImg.setImageResource(R.drawable.ra_ic_state_default_speaker_zhenren);
        this.speakerName.setText("真人");
        this.speakerArea.setEnabled(false);
    }

    /**
     * Of the BroadcastCallback methods, only setTitle, setContentPath, setFinished and setEnabled
     * change this fragment; the rest are intentionally empty.
     */
    @Override
    public final void setSpeakerId(String str) {
    }

    @Override
    public final void setContentPath(String str) {
        this.chapterName.setText(str);
    }

    @Override
    public final void setLoading(boolean z) {
    }

    @Override
    public final void setProgress(int i, int i2) {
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
        // The change-speaker button's enabled state follows the finished flag passed in.
        this.changeSpeakerBtn.setEnabled(z);
    }

    @Override
    public final void setEnabled(boolean z) {
        // Only the speed button follows this flag; other controls keep their state.
        this.adjustSpeedBtn.setEnabled(z);
    }

    @Override
    public final void setShowing(boolean z) {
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
        // presenter stays null until initContent runs, so the check covers a fragment destroyed
        // before its content was set up.
        if (this.presenter != null) {
            this.presenter.unregister();
        }
        this.documentManager.removeCallback(this);
    }
}
