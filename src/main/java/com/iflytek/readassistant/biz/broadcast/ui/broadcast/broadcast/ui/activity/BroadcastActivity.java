/*
 * Drives the playback screen: a ViewPager of content pages with a tab indicator, transport
 * buttons, a seek bar with elapsed and total time, and a buffering spinner. In the constructor it
 * takes the DocumentManager singleton. In onCreate it registers as that manager's callback, and it
 * removes itself in both finish and onDestroy. The BroadcastCallback methods at the end turn the
 * manager's calls into the on… handlers, which update the views. Clicks go through onClick to
 * manager commands, dialogs, sharing or the reader screen; some of these first fetch article
 * content with a ListenFolderItemRequest while a loading dialog shows. The play-mode label is set
 * at creation and again on each PlayModeEvent from the event bus.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.data.convert.ArticleMetaHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.ListenFolderItemRequest;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.BroadcastCallback;
import com.iflytek.readassistant.biz.detailpage.ui.ReadableListManager;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.detailpage.ui.FlagType;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.dialog.LoadingDialog;
import com.iflytek.readassistant.route.share.ShareService;
import com.iflytek.readassistant.route.share.ShareConstants;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.adapter.BroadcastPagerAdapter;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview.ProgressSeekBarWrapper;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview.IndicatorNavigator;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog.PlayModePicker;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.chapterlist.ChapterListDialog;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.util.TimeFormatter;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.ys.core.ui.ToastUtils;
import com.iflytek.readassistant.biz.broadcast.model.document.mode.PlayModeEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.mode.PlayModeManager;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ArticleReadable;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.readassistant.dependency.feature.FeatureType;
import com.iflytek.readassistant.dependency.feature.FeatureManager;
import com.iflytek.ys.core.settings.SettingsStore;
import com.iflytek.ys.core.util.log.Logger;

import java.util.HashMap;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * 播报页面
 */
public class BroadcastActivity
		extends BaseActivity
		implements OnClickListener, BroadcastCallback {
	// 文档播放管理器
	private DocumentManager playerManager;

	/**
	 * At most one loading dialog is held; showLoadingDialog dismisses any earlier one before
	 * creating the next, and dismissLoadingDialog clears the reference.
	 */
	private LoadingDialog loadingDialog;

	private View backButton;

	private View shareButton;

	private ImageView broadcastBufferHint;

	private View nextButton;

	private View listButton;

	private View prevButton;

	private View playModeButton;

	private View playOrPauseButton;

	private SeekBar progressSeekBar;

	private View sourceButton;

	private View backwardButton;

	private View forwardButton;

	ViewPager contentViewPager;

	private GestureDetector gestureDetector;

	/**
	 * Holds the most recent content request; each share or source click that needs a server fetch
	 * replaces it with a new request.
	 */
	private ListenFolderItemRequest contentRequest;
	private OnPageChangeListener pageChangeListener;
	ProgressSeekBarWrapper progressBarArea;

	TextView progressBarCurrentTextView;
	private TextView currentDuration;
	private TextView totalDuration;
	private MagicIndicator magicIndicator;

	/**
	 * Computed once when the class loads, from the system display rather than this window; the
	 * integer division happens before the float conversion, so a width of 1080 or 1081 both give
	 * 180, and the half value is 90.
	 */
	final static float screenSixthWidth = Resources.getSystem().getDisplayMetrics().widthPixels / 6;
	final static float halfScreenSixthWidth = screenSixthWidth / 2;

	private View controlArea;

	View lyricPageGuidePart;

	View lyricPageGuidePic;

	private TextView playModeText;

	private ImageView playModeFlag;

	/**
	 * The manager and the page listener are obtained here so that onCreate can attach the listener
	 * and register the callback without further setup.
	 */
	public BroadcastActivity() {
		playerManager = DocumentManager.getInstance();
		pageChangeListener = new GuidePageChangeListener(this);
	}

	@Override
	protected final boolean isStatusBarPaddingEnabled() {
		return true;
	}

	@Override
	protected final boolean isSwipeBackEnabled() {
		return false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Every touch goes to the gesture detector first, and the result of normal dispatch is
		// still returned, so gesture handling never swallows events meant for child views.
		gestureDetector.onTouchEvent(event);
		return super.dispatchTouchEvent(event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ra_activity_broadcast);

		// The pager pages come from BroadcastPagerAdapter, and ViewPagerHelper below keeps the
		// indicator tabs in step with page changes.
		contentViewPager = (ViewPager) findViewById(R.id.content_view_pager);
		contentViewPager
				.setAdapter(new BroadcastPagerAdapter(getSupportFragmentManager()));
		contentViewPager.addOnPageChangeListener(pageChangeListener);

		prevButton = findViewById(R.id.prev_btn);
		listButton = findViewById(R.id.list_btn);
		nextButton = findViewById(R.id.next_btn);
		playOrPauseButton = findViewById(R.id.play_or_pause_btn);
		backButton = findViewById(R.id.back_btn);
		shareButton = findViewById(R.id.share_btn);
		sourceButton = findViewById(R.id.source_btn);
		broadcastBufferHint = (ImageView) findViewById(R.id.broadcast_buffer_hint);
		playModeButton = findViewById(R.id.play_mode_btn);
		playModeFlag = (ImageView) findViewById(R.id.play_mode_flag);
		playModeText = (TextView) findViewById(R.id.play_mode_text);
		magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
		progressBarArea = (ProgressSeekBarWrapper) findViewById(R.id.progress_bar_area);
		progressSeekBar = (SeekBar) findViewById(R.id.progress_seek_bar);
		progressBarCurrentTextView = (TextView) findViewById(R.id.progress_bar_current_textview);
		controlArea = findViewById(R.id.control_area);
		totalDuration = (TextView) findViewById(R.id.total_duration);
		currentDuration = (TextView) findViewById(R.id.current_duration);
		backwardButton = findViewById(R.id.backward_btn);
		forwardButton = findViewById(R.id.forward_btn);
		lyricPageGuidePart = findViewById(R.id.lyric_page_guide_part);
		lyricPageGuidePic = findViewById(R.id.lyric_page_guide_pic);

		prevButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		listButton.setOnClickListener(this);
		playModeButton.setOnClickListener(this);
		playOrPauseButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		sourceButton.setOnClickListener(this);
		backwardButton.setOnClickListener(this);
		forwardButton.setOnClickListener(this);

		IndicatorNavigator commonNavigator = new IndicatorNavigator(this);
		commonNavigator.setIndicatorHeight(2);
		commonNavigator.setSelectedColor(R.color.ra_color_main);
		commonNavigator.setNormalColor(R.color.color_white_bg);
		magicIndicator.setNavigator(commonNavigator);
		ViewPagerHelper
				.bind(magicIndicator, contentViewPager);
		// Posting defers the layout listener until progressBarArea has been laid out, so it can
		// read real view sizes.
		progressBarArea.post(new ContentViewLayoutListener(this));
		progressSeekBar.setOnSeekBarChangeListener(new SeekBarChangeHandler(this));

		// The lyric page guide shows until this setting is stored as false; a missing key counts
		// as true, so a fresh install shows the rotating guide picture.
		boolean guide = SettingsStore.getStore("FLYSETTING")
				.getBoolean("com.iflytek.readassistant.voicereader.KEY_SHOW_LYRIC_PAGE_GUIDE", true);
		if (guide) {
			lyricPageGuidePart.setVisibility(View.VISIBLE);
			Animation rotateAnimation = AnimationUtils
					.loadAnimation(this, R.anim.ra_lyric_page_guide);
			lyricPageGuidePic.startAnimation(rotateAnimation);
		} else {
			lyricPageGuidePart.setVisibility(View.GONE);
		}

		// The play-mode label is filled in before registering, so the screen is correct even
		// before the manager sends its first callback.
		updatePlayInfo();
		playerManager.addCallback(this);
		DataStatisticsHelper.recordEvent("FT06005");
		// This registration is what delivers PlayModeEvent to onEventMainThread; it is undone in
		// onDestroy.
		EventBusManager.register(this, EventBusKeys.BROADCAST);

		gestureDetector = new GestureDetector(this, new GestureHandler(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.play_or_pause_btn:
				// d_state records the state before the toggle: "1" when playback was running and
				// is about to pause, "0" when it is about to start.
				HashMap<String, String> attrsMap = new HashMap<String, String>();
				if (playerManager.isPlaying()) {
					// 即将暂停
					attrsMap.put("d_state", "1");
				} else {
					attrsMap.put("d_state", "0");
				}
				DataStatisticsHelper.recordEvent("FT06014",
						attrsMap);
				playerManager.togglePlayPause();
				break;
			case R.id.prev_btn:
				DataStatisticsHelper.recordEvent("FT06012");
				playerManager.playPrevious();
				break;
			case R.id.next_btn:
				DataStatisticsHelper.recordEvent("FT06013");
				playerManager.playNext();
				break;
			case R.id.list_btn:
				DataStatisticsHelper.recordEvent("FT06010");
				ChapterListDialog playlistDialog = new ChapterListDialog(
						BroadcastActivity.this);
				playlistDialog.show();

				break;
			case R.id.play_mode_btn:
				PlayModePicker dialog = new PlayModePicker(BroadcastActivity.this);
				dialog.setCallback(new ActivityRefreshListener(this));
				dialog.show();
				DataStatisticsHelper.recordEvent("FT06027");

				break;
			case R.id.back_btn:
				finish();
				break;
			case R.id.backward_btn:
				playerManager.seekBackward();
				DataStatisticsHelper.recordEvent("FT06025");
				break;
			case R.id.forward_btn:
				playerManager.seekForward();
				DataStatisticsHelper.recordEvent("FT06024");
				break;
			case R.id.share_btn:
				DataStatisticsHelper.recordEvent("FT06029");
				// Sharing refuses a missing item and chapter items. Items from URL parsing, or
				// with a source URL, are shared directly from their metadata. Otherwise the stored
				// entry's server id is used, falling back to the extra server id, to fetch the
				// content first; with no entry or no id, nothing happens.
				ReadableItem currentItem = playerManager.getCurrentItem();
				if (currentItem == null) {
					ToastUtils.show(this, "播放条目不存在");
					return;
				}
				// 章节内容不进行分享
				if (currentItem instanceof ArticleReadable) {
					ToastUtils.showToast(this,
							R.string.not_support_share_chapter);
					return;
				}
				ArticleInfo articleInfo = MetaDataUtils.extractArticle(currentItem.getSourceItem().getMetaData());
				if (articleInfo != null) {
					String articleId = articleInfo.getArticleId();
					if(RouteSource.url_parse == currentItem.getSourceItem().getSource()){
						ModuleFactory.getModule(ShareService.class).shareArticle(BroadcastActivity.this,
								currentItem.getSourceItem().getMetaData(), currentItem.getSourceItem().getSource(),
								ShareConstants.DEFAULT_MODE, null, null);
					}else if(!TextUtils.isEmpty(articleInfo.getSourceUrl())){
						ModuleFactory.getModule(ShareService.class).shareArticle(BroadcastActivity.this,
								currentItem.getSourceItem().getMetaData(), currentItem.getSourceItem().getSource(),
								ShareConstants.DEFAULT_MODE, null, null);
					}else{
						String serverId;
						String urlOrId;
						DocumentItem entry = MetaDataHelper.findItemById(articleId);
						if (entry != null) {
							serverId = entry.getServerId();
							if (TextUtils.isEmpty(serverId)) {
								serverId = entry.getExtraServerId();
							}

							if (!TextUtils.isEmpty(serverId)) {
								// 文章尚未同步完成，先去同步文章
								urlOrId = serverId;
								showLoadingDialog(getString(
										R.string.requesting_sync_article_content));
								// ShareContentCallback receives the entry, so whatever it does
								// once the fetched content arrives is tied to this same article.
								contentRequest = new ListenFolderItemRequest();
								contentRequest.setCallback(new ShareContentCallback(
										BroadcastActivity.this, entry));
								contentRequest.requestItem(urlOrId);
							}
						}
					}

				}
				break;
			case R.id.source_btn:
				// 查看原文
				DataStatisticsHelper.recordEvent("FT06028");
				// The whole readable list and the current index are copied to ReadableListManager
				// before any checks, so the reader screen can page through the same list the
				// player uses.
				ReadableListManager.getInstance().setReadableList(playerManager.getReadableList());
				ReadableListManager.getInstance().setIndex(playerManager.getCurrentIndex());
				// 跳转到阅读UI
				ReadableItem currentItem1 = playerManager.getCurrentItem();
				if (currentItem1 == null) {
					ToastUtils.show(this, "播放条目不存在");
					return;
				}
				// Chapter items open the browser with the chapter's id and resource URL, then this
				// screen closes.
				if (currentItem1 instanceof ArticleReadable) {
					AndroidUtil.gotoBrowser(this,
							BrowserData.create().setId(((ArticleReadable) currentItem1).getChapterItem().getId())
									.setUrl(((ArticleReadable) currentItem1).getChapterItem().getResUrl()));
					DataStatisticsHelper.recordEvent("FT14008");
					finish();
					return;
				}
				ArticleInfo articleInfo1 = MetaDataUtils.extractArticle(currentItem1.getSourceItem().getMetaData());
				if (articleInfo1 != null) {
					String articleId = articleInfo1.getArticleId();
					RouteSource source = currentItem1.getSourceItem().getSource();

					DocumentItem entry = MetaDataHelper.findItemById(articleId);
					// An article with no stored entry opens from its article info; the action flag
					// is shown only when ArticleMetaHelper.shouldShow accepts the article.
					if (entry == null) {
						AndroidUtil.gotoBrowser(BroadcastActivity.this, BrowserData.fromArticle(articleInfo1, source,
								ArticleMetaHelper.shouldShow(articleInfo1) ? FlagType.FLAG_SHOW_WITH_ACTION
										: FlagType.FLAG_NOT_SHOW));
						finish();
						return;
					}

					// Three outcomes for a stored entry: no server id of either kind opens it
					// locally; a content URL or inline content opens it directly; otherwise the
					// content is fetched by server id, or extra server id, behind a loading
					// dialog.
					if ((TextUtils.isEmpty(entry.getServerId()) && TextUtils.isEmpty(entry.getExtraServerId()))) {
						Logger.debug("NewBroadcastActivity",
								"handleItemClick() no serverId or extraServerId, go on");
						AndroidUtil.gotoBrowser(this, BrowserData.fromDocumentItem(entry,
								FlagType.FLAG_SHOW_WITH_ACTION));
						finish();
					} else if (!TextUtils.isEmpty(entry.getMetaData().getContentUrl()) || (!TextUtils.isEmpty(entry.getMetaData().getContent()))) {
						Logger.debug("NewBroadcastActivity", "handleItemClick() " +
								"have serverId and contentUrl, go on");
						AndroidUtil.gotoBrowser(this, BrowserData.fromDocumentItem(entry,
								FlagType.FLAG_SHOW_WITH_ACTION));
						finish();
					} else {
						String urlOrId = entry.getServerId();
						if (TextUtils.isEmpty(urlOrId)) {
							urlOrId = entry.getExtraServerId();
						}
						Logger.debug("NewBroadcastActivity", "handleItemClick() have serverId, but " +
								"don't have contentUrl, request content now");
						showLoadingDialog(getString(
								R.string.requesting_sync_article_content));
						contentRequest = new ListenFolderItemRequest();
						contentRequest.setCallback(new ArticleContentCallback(
								BroadcastActivity.this, entry));
						contentRequest.requestItem(urlOrId);

					}
				} else {
					ToastUtils.show(this, "暂无原文");
				}
				break;
			default:
				break;
		}
	}

	/**
	 * The flag drawable is picked by image level equal to the current mode's enum ordinal, so the
	 * first mode gives level 0, the second level 1, and so on.
	 */
	final void updatePlayInfo() {
		String currentPlayModeName = PlayModeManager.getInstance().getPlayModeName();
		playModeText.setText(currentPlayModeName);
		playModeFlag.setImageLevel(PlayModeManager.getInstance().getPlayMode().ordinal());
	}

	/**
	 * Chapter items disable the source, share and play-mode buttons; sharing also needs the SHARE
	 * feature. The seek bar is reset to max 0 with "00:00" and "--:--" until a duration arrives
	 * for the new item.
	 */
	public final void onItemChanged(String error) {
		ReadableItem item = playerManager.getCurrentItem();

		sourceButton.setEnabled(!(item instanceof ArticleReadable));
		shareButton.setEnabled(
				FeatureManager.getInstance().isFeatureEnabled(FeatureType.SHARE) && !
						(item instanceof ArticleReadable));
		playModeButton.setEnabled(!(item instanceof ArticleReadable));

		progressSeekBar.setMax(0);
		currentDuration.setText("00:00");
		totalDuration.setText("--:--");
		progressSeekBar.setProgress(0);
		progressSeekBar.setSecondaryProgress(0);
	}

	public final void onItemCompleted(String error) {

	}

	public final void onItemError(String error) {

	}

	public final void onPrevEnableChanged(boolean enableBackward) {
		prevButton.setEnabled(enableBackward);
	}

	public final void onNextEnableChanged(boolean enableForward) {
		nextButton.setEnabled(enableForward);
	}

	public final void onPlayingStateChanged(boolean isPlaying) {
		playOrPauseButton.setSelected(isPlaying);
	}

	public final void onPlayPositionChanged(int pos, int playIndex) {
	}

	@Override
	public void finish() {
		// The callback is removed as soon as the screen starts finishing, so no updates arrive
		// during the exit animation. onDestroy removes it again for destruction that skips finish.
		super.finish();

		DocumentManager.getInstance().removeCallback(this);
	}

	@Override
	protected final void overridePageTransition() {
		// The enter animation slides in from the left with a fade, and the exit slides the screen
		// down.
		overridePendingTransition(R.anim.ra_slide_left_fade_in, R.anim.ra_broadcast_slide_down);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBusManager.unregister(this, EventBusKeys.BROADCAST);
		DocumentManager.getInstance()
				.removeCallback(this);
	}

	/**
	 * The mapped case 1 starts an endless linear spin of 800 ms per turn, only when the hint is
	 * not already visible, so repeated calls do not restart it; mapped cases 2 to 4 stop the spin
	 * and hide the hint.
	 */
	public final void onPlayerStateChanged(int playerState) {
		// 播放状态经映射表转换为分支序号
		switch (PlayerStateSwitchMap.CASES[playerState - 1]) {
			case 1:
				if (broadcastBufferHint != null
						&& broadcastBufferHint.getVisibility() != View.VISIBLE) {
					broadcastBufferHint.setVisibility(View.VISIBLE);
					Animation rotateAnim = AnimationUtils.loadAnimation(this,
							R.anim.ra_rotate_animation);
					rotateAnim.setRepeatCount(Animation.INFINITE);
					rotateAnim.setInterpolator(new LinearInterpolator());
					rotateAnim.setDuration(800);
					broadcastBufferHint.startAnimation(rotateAnim);
				}
				break;
			case 2:
			case 3:
			case 4:
				if (broadcastBufferHint != null) {
					broadcastBufferHint.clearAnimation();
					broadcastBufferHint.setVisibility(View.GONE);
				}
				break;
			default:
				break;
		}

	}

	public final void onSeekBackwardEnableChanged(boolean enable) {
	}

	public final void onSeekForwardEnableChanged(boolean enable) {
	}

	public final void onListEnableChanged(boolean enable) {
	}

	/**
	 * The previous dialog is dismissed first, so repeated requests never stack several loading
	 * dialogs.
	 */
	private void showLoadingDialog(String text) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}

		loadingDialog = new LoadingDialog(this);
		loadingDialog.setHint(text);
		loadingDialog.show();
	}

	public final void dismissLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	/**
	 * For text items the total is in cursor units and is converted to milliseconds for the label,
	 * while the seek bar max keeps the raw units; audio totals are shown as they are.
	 */
	public final void onDurationChanged(int total, boolean isTtsCursor) {
		if (isTtsCursor) {
			totalDuration
					.setText(com.iflytek.ys.core.util.TimeFormatter.formatDuration(progressToMillis(total)));
		} else {
			totalDuration.setText(com.iflytek.ys.core.util.TimeFormatter.formatDuration(total));
		}

		progressSeekBar.setMax(total);
	}

	public final void onBufferProgressChanged(int buffPercent) {
		// A buffer percentage is scaled onto the seek bar's range: 50 with a max of 400 gives a
		// secondary progress of 200.
		progressSeekBar.setSecondaryProgress((int) (buffPercent / 100f * progressSeekBar.getMax()));
	}

	/**
	 * Maps 400 cursor units to 90000 ms, so 200 gives 45000 and 1 gives 225; dividing by a float
	 * keeps fractions until the final cast truncates.
	 */
	static int progressToMillis(int progress) {
		return (int) (progress / 400f * 90000);
	}

	public final void onProgressChanged(int currentPos, int total, boolean isTtsCursor) {
		// Progress stays in the same units as the max set in onDurationChanged; only the label is
		// converted for text items.
		progressSeekBar.setProgress(currentPos);

		if (isTtsCursor) {
			currentDuration
					.setText(com.iflytek.ys.core.util.TimeFormatter.formatDuration(progressToMillis(currentPos)));
		} else {
			currentDuration.setText(com.iflytek.ys.core.util.TimeFormatter.formatDuration(currentPos));
		}
	}

	/**
	 * 文档内容更新通知
	 *
	 * @param event 事件
	 */
	public void onEventMainThread(final PlayModeEvent event) {
		// Only the play-mode label and flag are refreshed, taking their values from
		// PlayModeManager rather than from the event.
		updatePlayInfo();
	}

	// ---- BroadcastCallback: DocumentManager's calls, passed on to the player callbacks above ----

	/** Text items report character positions (the TTS cursor), audio items milliseconds. */
	final boolean isTtsCursor() {
		ReadableItem item = playerManager.getCurrentItem();
		// A missing current item counts as a text item, as does one whose read URL is empty.
		return item == null || TextUtils.isEmpty(item.getReadUrl());
	}

	@Override
	public final void setTitle(String title) {
		// The title itself is ignored; each new title is treated as an item change, which resets
		// buttons and progress.
		onItemChanged(null);
	}

	@Override
	public final void setPlayingIndex(int index) {
		// Only the index is forwarded, with position 0, to a handler that does nothing with it.
		onPlayPositionChanged(0, index);
	}

	@Override
	public final void setPaused(boolean paused) {
		// The manager reports paused, while the button's selected state means playing, hence the
		// inversion.
		onPlayingStateChanged(!paused);
	}

	@Override
	public final void setLoading(boolean show) {
		// The flag is turned into the manager's buffering or playing constant so that the spinner
		// logic in onPlayerStateChanged handles both.
		onPlayerStateChanged(show ? DocumentManager.PLAY_STATE_BUFFERING : DocumentManager.PLAY_STATE_PLAYING);
	}

	@Override
	public final void setBuffering(boolean show) {
		// Buffering and loading share the same spinner.
		setLoading(show);
	}

	@Override
	public final void setDuration(int duration) {
		onDurationChanged(duration, isTtsCursor());
	}

	@Override
	public final void setProgress(int start, int end) {
	}

	@Override
	public final void setProgressAndNotify(int progress, int total, boolean notify) {
		// The duration is refreshed before the progress because SeekBar clamps progress to its
		// current max; after a reset to max 0, setting progress first would pin it at 0. The
		// notify flag is not used.
		if (progressSeekBar.getMax() != total) {
			onDurationChanged(total, isTtsCursor());
		}
		onProgressChanged(progress, total, isTtsCursor());
	}

	@Override
	public final void setPlayingState(int duration, boolean play) {
		// Only the play flag is used; the duration argument is ignored.
		onPlayingStateChanged(play);
	}

	@Override
	public final void setContentPath(String url) {
	}

	@Override
	public final void setSpeakerId(String speakerId) {
	}

	@Override
	public final void setFinished(boolean b) {
	}

	@Override
	public final void setEnabled(boolean b) {
	}

	@Override
	public final void setShowing(boolean isPlaying) {
		// Both seek buttons follow the flag, but both handlers are empty, so this currently
		// changes nothing on screen.
		onSeekBackwardEnableChanged(isPlaying);
		onSeekForwardEnableChanged(isPlaying);
	}
}
