/*
 * Turns launch and new intents into navigation from Home, holding it back until the splash phase
 * has reported. handleIntent maps a known action to a HomeEntry kept in pendingEntry and
 * dispatches it at once only when splashShown is already true. Otherwise onEventMainThread
 * dispatches it when the next SplashStatus arrives on the MAIN bus, such as the one
 * HomeUserGuideHelper posts on closing. dispatchEntry opens the matching screen or calls the
 * action dispatcher, and for URL-scheme broadcasts it fetches the article and leaves the rest to
 * UrlSchemeCallback. The share action is handled apart, by posting sticky events.
 */
package com.iflytek.readassistant.biz.home.main.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.actionprotocol.core.ActionDispatcher;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity.BroadcastActivity;
import com.iflytek.readassistant.biz.detailpage.ui.copy.CopyReadSettingActivity;
import com.iflytek.readassistant.biz.home.main.ContextHolder;
import com.iflytek.readassistant.biz.session.ui.PhoneLoginActivity;
import com.iflytek.readassistant.biz.splash.view.SplashStatus;
import com.iflytek.readassistant.biz.subscribe.articlelist.ArticleDetailRequestHelper;
import com.iflytek.readassistant.dependency.base.event.TypeOneEvent;
import com.iflytek.readassistant.dependency.base.event.TypeTwoEvent;
import com.iflytek.readassistant.dependency.base.event.TypeZeroEvent;
import com.iflytek.readassistant.dependency.dialog.LoadingDialog;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.offlinevoice.OfflineVoiceHandler;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.ui.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public final class HomeIntentHelper extends BaseHomeBiz {


	// intent 消息
	private HomeEntry pendingEntry;

	// 闪屏状态标记, 已标记时直接分发Intent 事件, 否则等闪屏消失后处理
	private volatile boolean splashShown = false;

	public HomeIntentHelper(ContextHolder holder) {
		super(holder);
	}

	@Override
	protected void registerEvents() {
		EventBusManager.registerIfNotRegistered(this, EventBusKeys.MAIN);
	}

	@Override
	protected void unregisterEvents() {
		EventBusManager.unregisterIfRegistered(this, EventBusKeys.MAIN);
	}

	@Override
	protected void onRelease() {
		// do nothing on release
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Handles the intent the activity was started with; later intents arrive through
		// onNewIntent.
		handleIntent(getActivity().getIntent());
	}

	@Override
	public void onResume() {
		// do nothing for resume
	}

	@Override
	public void onNewIntent(Intent intent) {
		handleIntent(intent);
	}

	@Override
	public void onPause() {
		// do nothing for pause
	}

	@Override
	public void onStop() {
		// do nothing for stop
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// do nothing
		return false;
	}

	private void handleIntent(Intent intent) {
		Logger.info("HomeIntentHelper", "handleIntent");

		if (intent == null || TextUtils.isEmpty(intent.getAction())) {
			Logger.warn("HomeIntentHelper",
					"handleIntent intent or action is empty");
			return;
		}

		// An activity relaunched from the recents list gets its old intent again; this flag check
		// stops that old action from being run a second time.
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
			Logger.info("HomeIntentHelper", "handleIntent()| intent from history, do nothing");
			return;
		}

		// An entry left from an earlier intent that was never dispatched is dropped here, so only
		// the latest intent can navigate.
		pendingEntry = null;
		String action = intent.getAction();

		if (action.equals("com.iflytek.readassistant.voicereader.ENTER_COPYREAD")) {
			// 进入复制阅读设置界面
			pendingEntry = HomeEntry.COPY_READ;
		} else if (action.equals("com.iflytek.readassistant.voicereader.ENTER_BROADCAST_ACTIVITY")) {
			// 进入播报界面
			pendingEntry = HomeEntry.BROADCAST;
		} else if (action.equals("com.iflytek.readassistant.voicereader.ENTER_MORNING_NEWS_ACTION")) {
			pendingEntry = HomeEntry.MORNING_NEWS;
		} else if (action.equals("com.iflytek.readassistant.voicereader.ENTER_OFFLINE_SETTING")) {
			pendingEntry = HomeEntry.OFFLINE_SETTING;
		} else if (action.equals("com.iflytek.readassistant.voicereader.URL_SCHEME_ENTER_BROADCAST")) {
			pendingEntry = HomeEntry.URL_SCHEME_BROADCAST;
		} else if (action.equals("com.iflytek.readassistant.voicereader.PROTOCOL_INTENT")) {
			// 交给协议处理中心
			pendingEntry = HomeEntry.PROTOCOL_INTENT;
		} else if (action.equals("com.iflytek.readassistant.voicereader.ENTER_LOGIN")) {
			// 进入登录页面
			pendingEntry = HomeEntry.LOGIN;
		} else if (action.equals("com.iflytek.readassistant.voicereader.ACTION_ENTER_SHARE")) {
			// 进入分享页面
			EventBusManager.getBus(EventBusKeys.MAIN).postSticky(new TypeZeroEvent());
			// Sticky posts stay on the bus, so a subscriber that registers later still gets these
			// events. This action sets no pending entry, so nothing is dispatched below.
			EventBusManager.getBus(EventBusKeys.MAIN).postSticky(new TypeTwoEvent());
			EventBusManager.getBus(EventBusKeys.MAIN).postSticky(new TypeOneEvent());
		}

		// 如果闪屏已消失则在此处分发, 否则等闪屏消失了再处理
		if (pendingEntry != null && isSplashShown()) {
			// The entry is cleared before dispatch so onEventMainThread cannot dispatch it again.
			HomeEntry entry = pendingEntry;
			pendingEntry = null;
			dispatchEntry(entry, intent);
		}
	}

	/**
	 * The flag is written from onEventMainThread and read in handleIntent; both accessors lock on
	 * this helper as well as the field being volatile.
	 */
	private synchronized void setSplashShown(boolean shown) {
		splashShown = shown;
	}

	private synchronized boolean isSplashShown() {
		return splashShown;
	}

	/**
	 * Runs one entry. The intent may be null when called from the splash event with no activity,
	 * and only the URL-scheme case reads it.
	 */
	private void dispatchEntry(HomeEntry entry, Intent intent){
		switch (entry){
			case COPY_READ:
				// 复制阅读
			{
				AndroidUtil.gotoActivity(getActivityContext(), CopyReadSettingActivity.class, null);
			}
			break;
			case BROADCAST:
				// The broadcast screen opens only if DocumentManager already has a current item;
				// otherwise the entry ends with no visible effect.
				if (DocumentManager.getInstance().getCurrentItem() != null) {
					AndroidUtil.gotoActivity(getActivityContext(), BroadcastActivity.class, null);
				}
				break;
			case OFFLINE_SETTING:
				ModuleFactory.getModule(OfflineVoiceHandler.class).startOfflineVoiceListActivity(getActivityContext());
				break;
			case URL_SCHEME_BROADCAST:
			{
				Logger.info("HomeIntentHelper", "handleUrlSchemeBroadcast() intent = " + intent);

				// When no intent is available, or it has no articleId extra, the method returns
				// before any dialog is shown.
				if(intent == null){
					return;
				}

				final String articleId = intent.getStringExtra("articleId");
				if(TextUtils.isEmpty(articleId)){
					return;
				}

				// playMode may be null; it is passed on unchanged, and UrlSchemeCallback opens the
				// player only for the value "1".
				final String playMode = intent.getStringExtra("playMode");
				if(NetworkUtils.isNetworkAvailable()){
					// The loading dialog is shown before the request, and UrlSchemeCallback
					// dismisses it on either result or error. Without a network only a toast
					// appears and no request is sent.
					LoadingDialog dialog = new LoadingDialog(getActivityContext());
					dialog.setHint("正在获取播报内容");
					dialog.show();
					ArticleDetailRequestHelper requestHelper = new ArticleDetailRequestHelper();
					List<String> articleIds = new ArrayList<>();
					articleIds.add(articleId);
					requestHelper.sendRequest(
							"2",
							articleIds,
							new UrlSchemeCallback(this, dialog, playMode));
				}else{
					ToastUtils.show(getActivityContext(), "网络未连接");
				}

			}
			break;
			case PROTOCOL_INTENT:
				// No argument is passed, so the intent plays no part in this case.
				ActionDispatcher.getInstance().dispatch();
				break;
			case LOGIN:
				AndroidUtil.startIntent(getActivityContext(), new Intent(getActivityContext(), PhoneLoginActivity.class));
				break;
		}
	}
	/**
	 * Every SplashStatus updates the flag and, if an entry is pending, dispatches it even when the
	 * status is not shown. pendingEntry is cleared when dispatched, so it runs only once.
	 */
	public final void onEventMainThread(Object event) {
		if (event != null && event instanceof SplashStatus) {
			SplashStatus splashStatus = (SplashStatus) event;
			Logger.info("HomeIntentHelper", "onEventMainThread splash flag = " + splashStatus.isShown());
			setSplashShown(splashStatus.isShown());
			if(pendingEntry != null){
				HomeEntry entry = pendingEntry;
				pendingEntry = null;
				Activity activity = getActivity();
				// With no activity the intent is null, which makes the URL-scheme case return
				// early.
				Intent intent = activity != null ? activity.getIntent() : null;
				dispatchEntry(entry, intent);
			}
		}
	}

}
