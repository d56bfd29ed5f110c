/*
 * Shows a bar for the document now playing: its title, progress, speaker, play/pause state and a
 * buffering spinner. Actions on the bar go to the shared SpeechDocumentPlayer and PlaybackManager.
 * Playback events from the event bus, which it listens to only while attached, call refresh to
 * rebuild the display. Other events slide the bar out or back in with a translationY animator.
 * refresh alone decides visibility: the bar shows only while the playlist is non-empty and
 * barEnabled is set. The first time it shows in the top activity, it also shows a one-time guide.
 */
package com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.customview;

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
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.readassistant.base.app.activity.ActivityTracker;
import com.iflytek.readassistant.base.util.DensityUtils;
import com.iflytek.readassistant.base.util.IntentLauncher;
import com.iflytek.readassistant.base.glidewrapper.GlideImageLoader;
import com.iflytek.readassistant.base.glidewrapper.GlideTransformation;
import com.iflytek.readassistant.business.event.BaseEvent;
import com.iflytek.readassistant.business.eventbus.EventBusHelper;
import com.iflytek.readassistant.business.eventbus.EventChannel;
import com.iflytek.readassistant.business.speech.gesture.event.ActivityNameEvent;
import com.iflytek.readassistant.business.speech.gesture.event.FlingDownEvent;
import com.iflytek.readassistant.business.speech.document.item.DocumentItem;
import com.iflytek.readassistant.business.speech.document.item.ArticleItem;
import com.iflytek.readassistant.business.speech.document.SpeakerHolder;
import com.iflytek.readassistant.business.speech.document.SpeechDocumentPlayer;
import com.iflytek.readassistant.business.speech.document.playlist.DocumentUpdatedEvent;
import com.iflytek.readassistant.business.speech.document.playlist.PlayMode;
import com.iflytek.readassistant.business.speech.document.playlist.PlayModeManager;
import com.iflytek.readassistant.business.speech.document.event.DocumentChangedEvent;
import com.iflytek.readassistant.business.speech.document.event.PlayModeChangedEvent;
import com.iflytek.readassistant.business.speech.document.event.PlayProgressEvent;
import com.iflytek.readassistant.business.speech.document.event.PlaybackPausedEvent;
import com.iflytek.readassistant.business.speech.document.event.PlaybackResumedEvent;
import com.iflytek.readassistant.business.speech.document.event.PlaybackStartedEvent;
import com.iflytek.readassistant.business.speech.document.event.PlaybackStoppedEvent;
import com.iflytek.readassistant.business.speech.document.event.SpeakerChangedEvent;
import com.iflytek.readassistant.business.speech.document.item.manager.PlaybackManager;
import com.iflytek.readassistant.business.stats.HomeStatistics;
import com.iflytek.readassistant.business.stats.action.ActionStatistics;
import com.iflytek.readassistant.dependency.data.model.ArticleInfo;
import com.iflytek.readassistant.dependency.data.model.Speaker;
import com.iflytek.readassistant.dependency.data.model.progress.ProgressInfo;
import com.iflytek.readassistant.dependency.statisitics.EventStatistics;
import com.iflytek.readassistant.ui.offline.OfflineUtils;
import com.iflytek.readassistant.ui.speech.broadcast.BroadcastGuide;
import com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.activity.BroadcastActivity;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.SkinBuilder;
import com.iflytek.ys.core.settings.SharedPreferenceManager;

/**
 * 展示播放器主要控制的 WIDGET
 */
public class BroadcastBar extends FrameLayout implements View.OnClickListener{

	public BroadcastBar(Context context) {
		this(context, null);
	}

	/**
	 * Field initializers such as documentPlayer and barEnabled run right after super(), so refresh
	 * below can already use them.
	 */
	public BroadcastBar(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		//默认藏起来
		setVisibility(GONE);

		LayoutInflater.from(context).inflate(R.layout.ra_view_broadcast_bar, this);

		controllerLayout= findViewById(R.id.layout_broadcast_controller);
		contentLayout = findViewById(R.id.layout_broadcast_content_part);
		speakerPicView = (ImageView) findViewById(R.id.imgview_readable_pic);
		picShadowView = (ImageView) findViewById(R.id.imgview_readable_pic_shadow);
		stateView = (ImageView) findViewById(R.id.imgview_readable_state);
		titleView = (TextView) findViewById(R.id.title);
		speakerView = (TextView) findViewById(R.id.speaker);
		progressView = (TextView) findViewById(R.id.progress);
		nextButton = (ImageView) findViewById(R.id.next_btn);
		closeButton = (ImageView) findViewById(R.id.close_btn);
		bufferHintView = (ImageView) findViewById(R.id.broadcast_buffer_hint);
		broadcastBarGuide = findViewById(R.id.broadcast_bar_guide);
		closeBroadcastGuide = findViewById(R.id.close_broadcast_guide);
		offlineSpeakerGuideStub = (ViewStub) findViewById(R.id.offline_speaker_guide_stub);
		closeBarPart = findViewById(R.id.layout_broadcast_close_bar_part);

		controllerLayout.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		closeBarPart.setOnClickListener(this);
		closeBroadcastGuide.setOnClickListener(this);
		findViewById(R.id.broadcast_bar).setOnClickListener(this);

		// refresh may make the bar visible right away if a playlist already exists.
		refresh();

		slideDuration = 500;
		// contentShifted starts false, so only the paused or stopped branch moves anything here;
		// with animate false the duration is 0 and the content jumps into place.
		if (documentPlayer.isPaused() || !documentPlayer.isRunning()) {
			shiftContent(false);
		} else {
			resetContent(false);
		}
	}


	@Override
	public void onClick(View v) {
		// Each registered view ends in exactly one case, chosen by its id.
		switch (v.getId()) {
		case R.id.next_btn:
			//下一条
			documentPlayer.playNext();
			HomeStatistics.getInstance();
			HomeStatistics.onEvent(getContext(), "homeBroadcastBar_next_click");
			EventStatistics.onEvent("FT06021");
			break;

		case R.id.close_btn:
		case R.id.layout_broadcast_close_bar_part:
			//设置播放器不可用
			setVisibility(View.GONE);

			// The playlist is cleared before stopping, so any refresh caused by the stop finds an
			// empty list and keeps the bar hidden.
			PlaybackManager.getInstance().clearDocuments();

			documentPlayer.stop(true);
			
			EventStatistics.onEvent("FT06022");
			break;
			
		case R.id.layout_broadcast_controller:
		    //播放器
		    if (documentPlayer.isRunning()) {
		        EventStatistics.onEvent("FT06003");
		    } else {
		        EventStatistics.onEvent("FT06002");
		    }
            documentPlayer.togglePlay();

            HomeStatistics.getInstance();
			HomeStatistics.onEvent(getContext(), "homeBroadcastBar_play_click");
			break;
			
			// Only hides the guides; unlike the default case it does not open BroadcastActivity.
			case R.id.close_broadcast_guide:
				broadcastBarGuide.setVisibility(View.GONE);
				if (offlineSpeakerGuide != null) {
					offlineSpeakerGuide.setVisibility(View.GONE);
				}
				break;

		// Every other registered view ends here: the bar root, whose id has no case of its own.
		default:
			broadcastBarGuide.setVisibility(View.GONE);
			if (offlineSpeakerGuide != null) {
				offlineSpeakerGuide.setVisibility(View.GONE);
			}

			EventStatistics.onEvent("FT06004");
			ActionStatistics.onEvent("homeBroadcastBar_enter_broadcast");

			Intent intent = new Intent(getContext(), BroadcastActivity.class);
			IntentLauncher.launch(getContext(), intent);
			break;
		}

	}
	
	/**
	 * Called by the event bus on the main thread for every event on the two channels joined in
	 * onAttachedToWindow. Most branches end in refresh; start and resume events slide the content
	 * back, and pause and stop events shift it.
	 */
	public void onEventMainThread(BaseEvent event) {
		if (event instanceof PlaybackStartedEvent
		        || event instanceof PlaybackResumedEvent) {
		    refresh();
			resetContent(true);
		} else if (
				event instanceof PlaybackPausedEvent
				|| event instanceof PlaybackStoppedEvent) {
		    refresh();
			shiftContent(true);
		} else if (
		        event instanceof PlayModeChangedEvent
		        || event instanceof SpeakerChangedEvent
		        ) {
		    refresh();
		} else if (event instanceof DocumentChangedEvent) {
		    // showWithAnimation returns early while the bar is GONE, so it runs before refresh; a
		    // bar made visible by this same refresh does not animate in.
		    showWithAnimation();
		    refresh();
		} else if (event instanceof PlayProgressEvent) {
			refresh();
		} else if (event instanceof ActivityNameEvent) { // 当前页面为事件指定的页面时,隐藏广播条
			ActivityNameEvent activityNameEvent = (ActivityNameEvent) event;
			// Hides only when this bar's hosting activity is the one named in the event and the
			// bar is visible.
			if (getContext() instanceof Activity && ((Activity) getContext()).getComponentName()
					.getClassName().equals(activityNameEvent.getActivityName()) && (getVisibility() == VISIBLE)) {
				// Skips when the last animation was a hide (animator present, animating false), so
				// a second event does not restart it. It proceeds when no animation has run yet or
				// a show is in progress, and cancels that show first.
				if (slideAnimator == null || animating) {
					if (slideAnimator != null) {
						slideAnimator.cancel();
					}

					animating = false;
					// Slides the bar down by its own height to move it off the bottom edge; the
					// guides fade out over 150 ms at the same time.
					slideAnimator = ObjectAnimator.ofFloat(this, "translationY", new float[] {
							(float) BroadcastBar.this.getHeight() });
					slideAnimator.start();
					broadcastBarGuide.animate().alpha(0.0F).setDuration(150L);
					if (offlineSpeakerGuide != null) {
						offlineSpeakerGuide.animate().alpha(0.0F).setDuration(150L);
					}
					slideAnimator.addListener(new BroadcastBarHideListener(this));
				}
			}
		} else if (event instanceof FlingDownEvent) {
			FlingDownEvent flingDownEvent = (FlingDownEvent) event;
			if (getContext() instanceof Activity && ((Activity) getContext()).getComponentName()
					.getClassName().equals(flingDownEvent.getActivityName())) {
				showWithAnimation();
			}
		} else if (event instanceof DocumentUpdatedEvent) {
			refresh();
		}
	}

	private void hideBufferHint(){
		if (bufferHintView != null) {
			bufferHintView.clearAnimation();
			bufferHintView.setVisibility(View.GONE);
		}
	}

	private void showWithAnimation() {
		// A GONE bar is never slid in, and a show already in progress is not restarted. A pending
		// hide is cancelled and replaced.
		if (getVisibility() != VISIBLE) {
			return;
		}
		if (slideAnimator != null && animating) {
			return;
		}
		if (slideAnimator != null) {
			slideAnimator.cancel();
		}

		animating = true;
		// Animates translationY back to 0, undoing the offset set on ActivityNameEvent.
		slideAnimator = ObjectAnimator.ofFloat(this, "translationY", new float[] { 0.0F });
		slideAnimator.start();
		slideAnimator.addListener(new BroadcastBarShowListener(this));
	}
	
	/**
	 * Safe to call often, since every playback and progress event calls it. Apart from the
	 * first-show guide work, it only sets views from current player state, and the spinner is
	 * started only if it is not already visible.
	 */
	private void refresh() {
	    if (!PlaybackManager.getInstance().getDocumentList().isEmpty() 
	            && barEnabled) {
	        //修改播放器可用状态
	        if (getVisibility() != View.VISIBLE) {
	            setVisibility(View.VISIBLE);
	        	if (getContext() instanceof Activity) { // 检测到是在当前Activity
	        		Activity current = (Activity) getContext();
	        		// The guides appear only if this bar's activity is on top, so a bar in a
	        		// background activity does not use up the one-time guide flag.
	        		if (ActivityTracker.getInstance().getTopActivity() == current) {
	        			SharedPreferenceManager sharedPreferenceManager = SharedPreferenceManager.getInstance("FLYSETTING");
	        			if (!sharedPreferenceManager.getBoolean("com.iflytek.readassistant.voicereader.ui.speech.broadcast.KEY_BROADCAST_BAR_SHOWN")) { // 基础引导
	        				broadcastBarGuide.setVisibility(View.VISIBLE); // 显示基础引导
	        				SharedPreferenceManager.getInstance("FLYSETTING").putBoolean("com.iflytek.readassistant.voicereader.ui.speech.broadcast.KEY_BROADCAST_BAR_SHOWN", true); // 标记已显示基础引导
	        				BroadcastGuide.getInstance().onGuideShown();
	        			} else { // 离线引导
	        				broadcastBarGuide.setVisibility(View.GONE);
	        				// The offline speaker guide comes from the ViewStub only once; later
	        				// passes reuse offlineSpeakerGuide, which is why other code checks it
	        				// for null.
	        				if (!SharedPreferenceManager.getInstance("FLYSETTING").getBoolean("com.iflytek.readassistant.voicereader.KEY_BROADCAST_BAR_OFFLINE_SPEAKER_GUIDE_SHOWN")) { // 检测离线引导是否已显示过
	        					BroadcastGuide.getInstance();
	        					if (offlineSpeakerGuide == null) {
	        						offlineSpeakerGuide = offlineSpeakerGuideStub.inflate(); // 显示离线引导
									SkinBuilder.with(offlineSpeakerGuide).apply(true);
	        					}
	        				}
	        			}
	        		}
	        	}
	        }
	        
	        // 显示文章标题等
    		DocumentItem currentDocument = PlaybackManager.getInstance().getCurrentDocument();
    		if (null != currentDocument) {
    			titleView.setText(currentDocument.getTitle());

				// The article's stored ProgressInfo, when present, takes the place of the
				// document's own progress.
				double currentProgress = currentDocument.getProgress();
				if (currentDocument instanceof ArticleItem) {
					ArticleInfo arle = ((ArticleItem) currentDocument).getArticleInfo();
					if (arle != null) {
						ProgressInfo progressInfo = arle.getProgressInfo();
						if (progressInfo != null) {
							currentProgress = progressInfo.getProgress();
						}
					}
				}
				String progressText;
				// Exact 0 and 1 get fixed labels. Other values add 0.5 before rounding: 0.42 gives
				// round(42.5) = 43, so "已播43%", and 0.999 gives round(100.4) = 100.
				if (0.0 == currentProgress) {
					progressText = "已播0%";
				} else if (1.0 == currentProgress) {
					progressText = "已播完";
				} else {
					progressText = "已播" + (int) Math.round(currentProgress * 100.0 + 0.5) + "%";
				}

				progressView.setText(progressText);
    			
    			//显示下一篇按钮
    			if (documentPlayer.hasNext()) {
    				nextButton.setEnabled(true);
    			} else if (PlayMode.RANDOM == PlayModeManager.getInstance().getPlayMode()
    			        && documentPlayer.getDocumentCount() > 1) {
    			    //随机播放时列表超过1项支持
    			    nextButton.setEnabled(true);
    			} else {
    			    nextButton.setEnabled(false);
    			}

				//显示音色和状态
				Speaker speaker = SpeakerHolder.getInstance().getCurrentSpeaker();
				if (null != speaker) {
				    // A current audio with a non-empty URL takes priority: it shows a fixed label
				    // and icon instead of the selected speaker.
				    if (documentPlayer.getCurrentAudio() != null
							&& !TextUtils.isEmpty(documentPlayer.getCurrentAudio().getUrl())) {
				        //播放真人时展示真人
				        speakerView.setText("真人");
						GlideImageLoader.with(Glide.with(getContext()))
								.load(R.drawable.ra_ic_state_default_speaker_zhenren)
								.into(speakerPicView);
				    }else {
						//是否是离线朗读
						speakerView.setText(speaker.getName());
						// Offline mode loads the speaker's bundled icon resource; otherwise its
						// icon URL is loaded with GlideTransformation. Both fall back to the
						// default round drawable.
						if (OfflineUtils.isOfflineMode()) {
							//要求展示静态资源图片
							GlideImageLoader.with(Glide.with(getContext()))
									.load(speaker.getIconResId())
									.placeholder(R.drawable.ra_btn_fg_round_default)
									.error(R.drawable.ra_btn_fg_round_default)
									.into(speakerPicView);
						} else {
							//非离线朗读时展示网络图片
							GlideImageLoader.with(Glide.with(getContext()))
									.load(speaker.getIconUrl())
									.placeholder(R.drawable.ra_btn_fg_round_default)
									.transform(new GlideTransformation(getContext()))
									.error(R.drawable.ra_btn_fg_round_default)
									.into(speakerPicView);
						}
				    }
				} else {
					// With no current speaker, the default round drawable is shown.
					GlideImageLoader.with(Glide.with(getContext()))
							.load(R.drawable.ra_btn_fg_round_default)
							.into(speakerPicView);
				}

                // The icon shows play when paused or not running and pause otherwise; the state
                // switch below may then force the play icon again.
                if (documentPlayer.isPaused() || !documentPlayer.isRunning()) {
                    //播放图标
					SkinBuilder.with(stateView).addAttr("src", R.drawable.ra_btn_bg_broadcast_bar_play).apply(false);
					SkinBuilder.with(picShadowView).addAttr("src", R.drawable.ra_btn_state_list_playing_shadow_black).apply(false);
                } else {
                    //暂停图标
					SkinBuilder.with(stateView).addAttr("src", R.drawable.ra_btn_fg_broadcast_pause).apply(false);
					SkinBuilder.with(picShadowView).addAttr("src", R.drawable.ra_btn_state_list_playing_shadow_white).apply(false);
                }

				int playState = documentPlayer.getPlayState();
				// getPlayState is used as a 1-based index into PlayStateSwitchMap.STATES, so it
				// must lie between 1 and that table's length. Cases 2 and 3 also force the play
				// icon.
				switch (PlayStateSwitchMap.STATES[playState - 1]) {
				case 2:
					hideBufferHint();
					showPlayIcon();
					break;
				case 3:
					hideBufferHint();
					showPlayIcon();
					break;
				case 4:
					hideBufferHint();
					break;
				case 1:
					//显示缓冲提示动画
					if ((bufferHintView != null) && (bufferHintView.getVisibility() != View.VISIBLE)) {
						bufferHintView.setVisibility(View.VISIBLE);
						Animation rotateAnimation = android.view.animation.AnimationUtils.
								loadAnimation(getContext(), R.anim.ra_rotate_animation);
						rotateAnimation.setRepeatCount(Animation.INFINITE);
						rotateAnimation.setInterpolator(new LinearInterpolator());
						rotateAnimation.setDuration(800);
						bufferHintView.startAnimation(rotateAnimation);
					}
					break;
				default:
					break;
				}
    		}
	    } else {
            //隐藏播放器
	        setVisibility(View.GONE);
	    }
	}

	private void showPlayIcon() {
		SkinBuilder.with(stateView).addAttr("src", R.drawable.ra_btn_bg_broadcast_bar_play).apply(false);
		SkinBuilder.with(picShadowView).addAttr("src", R.drawable.ra_btn_state_list_playing_shadow_black).apply(false);
	}

	/**
	 * contentShifted makes this and resetContent idempotent: repeated pause events shift the
	 * content only once, by 32 dp to the right.
	 */
	private void shiftContent(boolean animate) {
        if (!contentShifted) {
            contentShifted = true;
			contentLayout.animate().translationX(DensityUtils.dip2px(getContext(), 32.0));
			// animate() returns the same ViewPropertyAnimator, which starts on the next frame, so
			// setting the duration after translationX still applies to this move.
			contentLayout.animate().setDuration(animate ? slideDuration : 0);
        }
    }
    
    private void resetContent(boolean animate) {
        if (contentShifted) {
            contentShifted = false;
            contentLayout.animate().translationX(0);
            contentLayout.animate().setDuration(animate ? slideDuration : 0);
        }
    }
    
    @Override
    protected void onAttachedToWindow() {
        // Registering here and unregistering in onDetachedFromWindow keeps events from reaching a
        // bar that is off screen. The refresh catches up on changes made while the bar was
        // detached.
        super.onAttachedToWindow();
        
        //注册事件总线
        EventBusHelper.register(this, 
                EventChannel.CHANNEL_PRIMARY, 
                EventChannel.CHANNEL_SECONDARY);
        
        refresh();
    }
    
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        
        //注销事件接收器
        EventBusHelper.unregister(this, 
                EventChannel.CHANNEL_PRIMARY, 
                EventChannel.CHANNEL_SECONDARY);
    }

	/**
	 * 启用或禁用播放器
     */
    public final void setBarEnabled(boolean enabled) {
        // Nothing happens unless the value changes; disabling hides the bar at once through
        // refresh even when documents exist.
        if (enabled != barEnabled) {
            barEnabled = enabled;
            refresh();
        }
    }
    
    private boolean contentShifted = false; 
    private boolean barEnabled = true;
	private ImageView speakerPicView;
	private ImageView picShadowView;
	private ImageView stateView;
	private TextView titleView;
	private TextView speakerView;
	private TextView progressView;
	private ImageView nextButton;
	private ImageView closeButton;

	View broadcastBarGuide;
	private View closeBroadcastGuide;
	View offlineSpeakerGuide;

	private View contentLayout;
	private View controllerLayout;
	private View closeBarPart;
	/**
	 * Obtained once per bar through SpeechDocumentPlayer.getInstance; all control and state
	 * queries go through it.
	 */
	private SpeechDocumentPlayer documentPlayer = SpeechDocumentPlayer.getInstance();
	private ImageView bufferHintView;
	private ViewStub offlineSpeakerGuideStub;
	/**
	 * Duration in ms for the content shift; set to 500 in the constructor after the first refresh.
	 */
	private int slideDuration;
	/**
	 * The last translationY animator started by either slide path; it stays null until the first
	 * slide.
	 */
	ObjectAnimator slideAnimator;
	/**
	 * showWithAnimation sets this true and the hide path sets it false, so together with
	 * slideAnimator it tells which slide ran last.
	 */
	boolean animating;
}
