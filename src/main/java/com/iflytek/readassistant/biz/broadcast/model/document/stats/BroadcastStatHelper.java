/*
 * Turns broadcast session events from the module event bus into listening statistics. Creating the
 * singleton registers it on the bus. Each begin or resume event calls startStat, which snapshots
 * the start time, speed, background music, speaker, play mode, content type and title into the
 * fields. Each pause, complete, stop or later begin event flushes that snapshot as one FT06019
 * record plus a user-action report, then resetStatistics clears it. The fields are shared across
 * events, so a segment is recorded only when a start came before the closing event.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.stats;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.bgmusic.adapter.BackgroundMusicManager;
import com.iflytek.readassistant.biz.broadcast.model.document.BroadcastManager;
import com.iflytek.readassistant.biz.broadcast.model.document.SpeakerManager;
import com.iflytek.readassistant.biz.broadcast.model.document.BroadcastConfigHelper;
import com.iflytek.readassistant.biz.broadcast.model.document.event.SessionBeginEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.event.SessionCompleteEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.event.SessionPauseEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.event.SessionResumeEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.event.SessionStopEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.item.ArticleDocumentItem;
import com.iflytek.readassistant.biz.broadcast.model.document.item.DocumentItem;
import com.iflytek.readassistant.biz.broadcast.model.document.item.TextDocumentItem;
import com.iflytek.readassistant.biz.broadcast.model.document.mode.PlayMode;
import com.iflytek.readassistant.biz.broadcast.model.document.mode.PlayModeManager;
import com.iflytek.readassistant.biz.broadcast.utils.SpeakerUtils;
import com.iflytek.readassistant.biz.data.utils.ArticleInfoUtils;
import com.iflytek.readassistant.biz.data.utils.SubscribeInfoUtils;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.UserActionManager;
import com.iflytek.readassistant.dependency.base.utils.DocumentSourceUtils;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.ModuleEventBusTags;
import com.iflytek.readassistant.dependency.statisitics.drip.ArticleEventRecorder;
import com.iflytek.readassistant.dependency.statisitics.drip.ExtraBuilder;
import com.iflytek.readassistant.dependency.statisitics.drip.FlowerCollector;
import com.iflytek.readassistant.business.event.BaseEvent;
import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.readassistant.route.content.SubscribeInfo;
import com.iflytek.ys.core.util.log.Logging;

import java.util.HashMap;

/**
 * 听读过程数据统计模块
 * 
 */
public class BroadcastStatHelper {
	/**
	 * BroadcastStatHelper的唯一实例
	 */
	private static volatile BroadcastStatHelper sInstance;

	/**
	 * Registration happens when the singleton is first created, so no session events reach this
	 * helper before something calls getInstance.
	 */
	private BroadcastStatHelper() {
		// 注册播报模块事件
		EventBusManager.register(this, ModuleEventBusTags.MODULE_BROADCAST);
	}

	/**
	 * 单例模式，双重检验锁
	 */
	public static BroadcastStatHelper getInstance() {
		// The outer check skips locking once the instance exists; the inner check under the class
		// lock stops two threads that both saw null from each building and registering an
		// instance.
		if (sInstance == null) {
			synchronized (BroadcastStatHelper.class) {
				if (sInstance == null) {
					sInstance = new BroadcastStatHelper();
				}
			}
		}

		return sInstance;
	}

	/** 当前是否正在统计过程中 */
	private boolean mStarting = false;
	/** 听读开始时间戳 */
	private long mStartTimestamp;
	/** 听读内容标题 */
	private String mTitle;
	/** 听读内容类型 */
	private String mType;
	/** 播发人 */
	private SpeakerInfo mSpeaker;
	/** 播发语速 */
	private int mSpeed;
	/** 背景乐 */
	private String mBgSound = null;
	/** 当前播放模式 */
	private PlayMode mMode = PlayMode.ORDER;

	/**
	 * 处理播报会话事件
	 * @param event 事件
	 */
	public void onEventMainThread(BaseEvent event) {
		// Each branch tests the concrete event class and ignores anything else; begin, pause and
		// complete/stop all close the open segment first, so a segment runs from startStat to
		// whichever of them arrives next.
		if (event instanceof SessionBeginEvent) {
			Logging.d("BroadcastStatHelper", "handleSessionBegin()");
			// 判断上次开始结束时间是否有效，有效则记录前一次数据
			if (mStarting && mStartTimestamp > 0) {
				// Only reached while a segment is open: startStat sets mStarting and a positive
				// timestamp, and resetStatistics clears both, so a second closing event in a row
				// records nothing.
				long endTimestamp = System.currentTimeMillis();
				HashMap<String, String> extra = new HashMap<String, String>();
				extra.put("d_starttime", "" + mStartTimestamp);
				extra.put("d_endtime", String.valueOf(endTimestamp));
				// mType is "0" when the last startStat saw neither a text nor an article document,
				// because resetStatistics sets that default.
				extra.put("d_type", "" + mType);
				String speakerNameStr = null;// 播发人名称
				String speaker1Str = null;// 播发人暗语
				if (mSpeaker != null) {
					speakerNameStr = SpeakerUtils.getSpeakerName(mSpeaker);
					speaker1Str = mSpeaker.getSpeakerCode();
				}
				// Stays null when no speaker was captured or when startStat dropped it for type
				// "3".
				extra.put("d_speaker", speakerNameStr);
				
				// 新会话开始时，上一段的播发状态置为 success 且错误码为 000000
				extra.put("d_status", "success");
				extra.put("d_errorcode", "000000");
				
				extra.put("d_speed", "" + mSpeed);
				extra.put("d_background_music", mBgSound);
				// The enum name is lower-cased, so PlayMode.ORDER is sent as order.
				extra.put("d_broadcast_mode", mMode.name().toLowerCase());
				FlowerCollector.onEventRecordNotExist("FT06019", extra);
				Logging.d("BroadcastStatHelper", "handleSessionBegin() record broadcast info, extra = " + extra);
				// 听读后日志上报
				UserActionManager.recordBroadcastAction(mTitle, mType, speaker1Str, speakerNameStr, ("" + mStartTimestamp), String.valueOf(endTimestamp));
			}
			// 存在历史项时跳过日志统计
			if (BroadcastManager.getInstance().getHistoryItem() == null) {
				// With no history item the new document is logged as FT11004 and a fresh segment
				// starts; with one, the statistics are cleared instead, so the next pause or stop
				// records nothing.
				DocumentItem du = BroadcastManager.getInstance().getCurrentDocument();
				if (du instanceof TextDocumentItem) {
					// 记录该内容的播发日志
					FlowerCollector
							.onEventRecordNotExist("FT11004",
									ExtraBuilder.create().put("d_type", "4").put("d_source", null).put("d_article_id", null).put("d_title",
											du.getTitle()).put("d_url", null).build());
				} else if (du instanceof ArticleDocumentItem) {
					// 统计播发的文章
					ArticleDocumentItem document = (ArticleDocumentItem) du;
					// Articles are recorded from their origin id and origin type, not from their
					// title.
					ArticleEventRecorder.record("FT11004",
							ArticleInfoUtils.fromOriginId(document.getMetaData().getOriginId()), document.getMetaData().getOriginType());
				}
				
				// 开始新会话的统计任务
				startStat();
			} else {
				// 重置统计信息
				resetStatistics();
			}
		} else if (event instanceof SessionPauseEvent) {
			SessionPauseEvent pauseEvent = (SessionPauseEvent) event;
			Logging.d("BroadcastStatHelper", "handleSessionPause()");
			// 判断上次开始结束时间是否有效，有效则记录前一次数据
			if (mStarting && mStartTimestamp > 0) {
				long endTimestamp = System.currentTimeMillis();
				HashMap<String, String> extra = new HashMap<String, String>();
				extra.put("d_starttime", "" + mStartTimestamp);
				extra.put("d_endtime", String.valueOf(endTimestamp));
				extra.put("d_type", "" + mType);
				String speakerNameStr = null;// 播发人名称
				String speaker1Str = null;// 播发人暗语
				if (mSpeaker != null) {
					speakerNameStr = SpeakerUtils.getSpeakerName(mSpeaker);
					speaker1Str = mSpeaker.getSpeakerCode();
				}
				extra.put("d_speaker", speakerNameStr);
				extra.put("d_speed", "" + mSpeed);
				extra.put("d_background_music", mBgSound);
				extra.put("d_broadcast_mode", mMode.name().toLowerCase());
				// 说明正常切换会话，播发状态置为 成功
				if (pauseEvent.isNormal()) {
					// A normal pause is success; an abnormal pause with a non-empty error code
					// reports error with that code; an abnormal pause without a code still counts
					// as success with 000000.
					extra.put("d_status", "success");
					extra.put("d_errorcode", "000000");
				} else if (!TextUtils.isEmpty(pauseEvent.getErrorCode())) {
					extra.put("d_status", "error");
					extra.put("d_errorcode", pauseEvent.getErrorCode());
				} else {
					extra.put("d_status", "success");
					extra.put("d_errorcode", "000000");
				}

				FlowerCollector.onEventRecordNotExist("FT06019", extra);
				Logging.d("BroadcastStatHelper", "handleSessionPause() record broadcast info, extra = " + extra);
				// 上报听读后日志
				UserActionManager.recordBroadcastAction(mTitle, mType, speaker1Str, speakerNameStr, ("" + mStartTimestamp), String.valueOf(endTimestamp));
			}
			
			// 置位统计模块为初始值
			resetStatistics();
		} else if (event instanceof SessionCompleteEvent || event instanceof SessionStopEvent) {
			// Complete and stop share one path that records the segment as success and then clears
			// state, so no segment stays open after either.
			Logging.d("BroadcastStatHelper", "handleSessionComplete()");
			// 判断上次开始结束时间是否有效，有效则记录前一次数据
			if (mStarting && mStartTimestamp > 0) {
				long endTimestamp = System.currentTimeMillis();
				HashMap<String, String> extra = new HashMap<String, String>();
				extra.put("d_starttime", "" + mStartTimestamp);
				extra.put("d_endtime", String.valueOf(endTimestamp));
				extra.put("d_type", "" + mType);
				String speakerNameStr = null;// 播发人名称
				String speaker1Str = null;// 播发人暗语
				if (mSpeaker != null) {
					speakerNameStr = SpeakerUtils.getSpeakerName(mSpeaker);
					speaker1Str = mSpeaker.getSpeakerCode();
				}
				extra.put("d_speaker", speakerNameStr);
				// 听读结束播发状态和错误码默认为 success 和 000000
				extra.put("d_status", "success");
				extra.put("d_errorcode", "000000");
				extra.put("d_speed", "" + mSpeed);
				extra.put("d_background_music", mBgSound);
				extra.put("d_broadcast_mode", mMode.name().toLowerCase());
				FlowerCollector.onEventRecordNotExist("FT06019", extra);
				Logging.d("BroadcastStatHelper", "handleSessionComplete() record broadcast info, extra = " + extra);
				// 听读完成后需要上报听读后日志
				UserActionManager.recordBroadcastAction(mTitle, mType, speaker1Str, speakerNameStr, ("" + mStartTimestamp), String.valueOf(endTimestamp));
			}
			
			// 置位统计模块为初始值
			resetStatistics();
		} else if (event instanceof SessionResumeEvent) {
			// 会话恢复，重新开始统计
			Logging.d("BroadcastStatHelper", "handleSessionResume()");
			// Opens a new segment with a fresh start time; the paused interval is not counted
			// because the pause already flushed and reset the previous segment.
			startStat();
		}
	}

	/**
	 * 开始一个朗读动作的统计
	 */
	private void startStat() {
		Logging.d("BroadcastStatHelper", "startStat()");
		
		// Resetting first keeps values from an earlier segment out of this one; for example mTitle
		// stays null unless a subscribe article's info is found below.
		resetStatistics();
		// Together with the timestamp this marks the segment as open for the next closing event.
		mStarting = true;
		mStartTimestamp = System.currentTimeMillis();
		mSpeed = BroadcastConfigHelper.getSpeed();
		BackgroundMusicManager bgMusicManager = BackgroundMusicManager.getInstance();
		mBgSound = bgMusicManager.getCurrentMusicName();
		// 获取当前播发人
		mSpeaker = SpeakerManager.getInstance().getCurrentSpeaker();
		// 获取当前播放模式
		mMode = PlayModeManager.getInstance().getPlayMode();
		// 配置当前朗读内容信息
		DocumentItem du = BroadcastManager.getInstance().getCurrentDocument();
		// Text documents get type "4" and articles take their type from the origin type; any other
		// document, or none, keeps the "0" set by the reset.
		if (du instanceof TextDocumentItem) {
			mType = "4";
		} else if (du instanceof ArticleDocumentItem) {
			ArticleDocumentItem document = (ArticleDocumentItem) du;
			mType = DocumentSourceUtils.getStatType(document.getMetaData().getOriginType());
			// 类型为 "3" 时不记录播发人
			if ("3".equals(mType)) {
				// With the speaker cleared, closing records send a null d_speaker and a null
				// speaker code for this type.
				mSpeaker = null;
			}
			
			// 判断是否是订阅合成的文章内容，是则需要获取订阅标题
			if (DocumentSourceUtils.isSubscribeSource(document.getMetaData().getOriginType())) {
				SubscribeInfo subscribeItem = SubscribeInfoUtils
						.findByOriginId(document.getMetaData().getOriginId());
				if (subscribeItem != null) {
					mTitle = subscribeItem.getName();
				}
			}
		}

	}

	/**
	 * 重置统计模块的参数为初始值
	 */
	private void resetStatistics() {
		// Restores the field initialisers' defaults, except mType, which becomes "0" rather than
		// null.
		this.mStarting = false;
		this.mStartTimestamp = 0;
		this.mTitle = null;
		this.mType = "0";
		this.mSpeaker = null;
		this.mSpeed = 0;
		this.mBgSound = null;
		this.mMode = PlayMode.ORDER;
	}
}
