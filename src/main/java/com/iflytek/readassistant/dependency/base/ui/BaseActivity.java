/*
 * Base activity for the app's screens: it reports every lifecycle step to ActivityStack and
 * AppStateManager, subscribes to the event types a subclass lists, attaches a skin controller,
 * routes volume keys through a helper and, when enabled, sets up swipe-back support. Subclasses
 * steer it through overridable hooks such as isSwipeBackEnabled, isStatusBarPaddingEnabled,
 * isSkinEnabled, getRegisteredEventTypes and buildSystemBarConfig, which run inside this onCreate,
 * before any code a subclass places after super.onCreate. In padding mode onCreate installs its
 * own FrameLayout as the content, and each setContentView overload places the subclass layout in
 * it together with a status-bar-height view. The status bar style is applied after each
 * setContentView and again from afterSkinApplied.
 */
package com.iflytek.readassistant.dependency.base.ui;

import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.readassistant.dependency.VolumeKeyHelper;
import com.iflytek.readassistant.dependency.base.settings.ActivityBaseConfig;
import com.iflytek.readassistant.dependency.base.settings.SettingsBuilder;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.framework.activity.ActivityStack;
import com.iflytek.readassistant.dependency.activity.event.ActivityState;
import com.iflytek.readassistant.dependency.runtime.state.AppStateManager;
import com.iflytek.readassistant.dependency.nightmode.NightModeManager;
import com.iflytek.readassistant.dependency.statisitics.umeng.UMengStatsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.event.DripEventType;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.activity.ActivityHandler;
import com.iflytek.readassistant.route.event.EventBaseParam;
import com.iflytek.ys.common.font.FontAttr;
import com.iflytek.ys.common.statusbar.ImmersiveStatusBar;
import com.iflytek.ys.common.skin.manager.SkinController;
import com.iflytek.ys.common.skin.manager.SkinReleasable;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;
import com.iflytek.ys.common.skin.manager.core.SkinViewHolder;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.readassistant.dependency.base.ui.view.immerse.ImmerseExpandFrameLayout;
import com.iflytek.ys.core.ui.DimenUtils;
import com.iflytek.ys.core.ui.ToastUtils;

/**
 * 基类Activity
 */
public abstract class BaseActivity extends FragmentActivity implements SkinReleasable {
	private boolean firstResume = true;

	/**
	 * Built and attached in onCreate and released at the end of onDestroy; onResume and
	 * onWindowFocusChanged use it, so they rely on onCreate having run.
	 */
	private SkinController skinManager;

	FontAttr textHandler;

	private int[] registeredEventTypes;
	private VolumeKeyHelper activityHelper;
	// 是否正在 finish
	private boolean finishing;
	/**
	 * Non-null only when onCreate built the padding layout; every setContentView overload branches
	 * on it, and statusBarView is created alongside it.
	 */
	private FrameLayout contentRoot;
	private View statusBarView;

	public boolean destroyed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Reported before super.onCreate so the stack already lists this activity while the
		// framework creates it and restores any saved fragments.
		ActivityStack.getInstance().onActivityCreated(this);

		super.onCreate(savedInstanceState);

		// A null config from buildSystemBarConfig turns off both the padding layout and all status
		// bar styling done by this class.
		ActivityBaseConfig systemBarConfig = buildSystemBarConfig();
		if (systemBarConfig != null && isStatusBarPaddingEnabled()) {
			//动态添加布局来适配状态栏
			contentRoot = new FrameLayout(this);
			statusBarView = new View(this);
			statusBarView.setBackgroundColor(getResources().getColor(R.color.transparent));
			// Calls super directly because this class's own overrides would try to place the view
			// inside contentRoot.
			super.setContentView(contentRoot);
		}

		// isSkinEnabled is read only here, so changing its result later has no effect on this
		// activity.
		skinManager = new SkinViewHolder().withDefaults().setEnabled(isSkinEnabled()).setBackgroundColor(R.color.ra_color_activity_bg)
				.build();
		skinManager.attach(this);
		skinManager.setApplyCallback(new SkinTextListener(this));

		//注册订阅
		registeredEventTypes = getRegisteredEventTypes();
		// A subclass returning null skips registration, and onDestroy then skips unregistering,
		// since it checks the same stored array.
		if (registeredEventTypes != null) {
			EventBusManager.register(this, registeredEventTypes);
		}

		// 记录Activity生命周期变化
		AppStateManager.getInstance().onStateChanged(ActivityState.onCreate, this);

		//添加音量键handler
		activityHelper = new VolumeKeyHelper(this);
		//添加对应模块的handle()
		ModuleFactory.getModule(ActivityHandler.class).handleActivityCreate(this);
		//只有打开需要右滑才实例化
		if (isSwipeBackEnabled()) {
			// 实例化滑动返回工具
			com.jude.swipbackhelper.c.b(this);
			// Runs only when isSwipeBackEnabled is true; that result must stay the same across
			// onCreate, onPostCreate and onDestroy so the calls on c stay paired.
			com.jude.swipbackhelper.e swipeBackLayout = com.jude.swipbackhelper.c.a(this).b();
			// isSwipeEdgeUnlimited returns true by default, so the 20 dp value is passed to a only
			// when a subclass overrides it to return false.
			if(!isSwipeEdgeUnlimited()) {
				swipeBackLayout.a(DimenUtils.dp2px(this, 20.0));
			}
		}
	}

	@Override
	protected void onPostCreate(@Nullable Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		//只有打开需要右滑才启用右滑功能
		if(isSwipeBackEnabled()) {
			com.jude.swipbackhelper.c.c(this);
		}
	}

	@Override
	public void setContentView(int layoutResID) {
		// In padding mode the layout goes into contentRoot first and statusBarView is added after
		// it, so the FrameLayout draws the status bar view over the content's top edge. Set the
		// content only once: a second call adds statusBarView again, and ViewGroup.addView throws
		// IllegalStateException for a view that already has a parent.
		if (contentRoot == null) {
			super.setContentView(layoutResID);
		} else {
			LayoutInflater.from(this).inflate(layoutResID, contentRoot);
			addStatusBarView();
		}
		applyStatusBarConfig();
	}

	@Override
	public void setContentView(View view) {
		if (contentRoot == null) {
			super.setContentView(view);
		} else {
			contentRoot.addView(view);
			addStatusBarView();
		}
		applyStatusBarConfig();
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		if (contentRoot == null) {
			super.setContentView(view, params);
		} else {
			contentRoot.addView(view, params);
			addStatusBarView();
		}
		applyStatusBarConfig();
	}


	/**
	 * 获取需要订阅的事件类型，子类如需有订阅的事件需重写
	 */
	protected int[] getRegisteredEventTypes() {
		// By default subscribes to the shared default event type only; return null to subscribe to
		// nothing.
		return new int[] { EventBusKeys.DEFAULT_EVENT };
	}

	public void onEventMainThread(EventBaseParam response) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (activityHelper.handleVolumeKey(keyCode)) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	protected boolean isSwipeEdgeUnlimited() {
		return true;
	}

	/**
	 * 判断当前页面是否允许手势返回
	 * 
	 * @return 是否允许手势返回
	 */
	protected abstract boolean isSwipeBackEnabled();

	@Override
	public void onBackPressed() {
		// Set before super so isFinishing() is already true while back handling runs. Afterwards
		// the flag follows the framework's state, so a back press that only pops a fragment clears it.
		finishing = true;
		super.onBackPressed();
		finishing = super.isFinishing();
	}

	@Override
	public void finish() {
		// Set before super.finish so isFinishing already answers true while finishing is in
		// progress.
		finishing = true;
		super.finish();
		// Comes after super.finish, the point at which overridePendingTransition replaces the exit
		// animation.
		overridePageTransition();
	}

	@Override
	public boolean isFinishing() {
		// Covers the gap between finish or a back press starting and the framework's own state
		// turning true.
		return finishing || super.isFinishing();
	}

	protected void overridePageTransition() {
		overridePendingTransition(R.anim.ra_slide_left_fade_in,
				R.anim.ra_slide_right_out);
	}

	@Override
	protected void onDestroy() {
		// Teardown order: stack report and flag first, framework teardown, then swipe-back, event
		// bus, state tracking, and the skin controller last.
		ActivityStack.getInstance().onActivityDestroyed(this);
		destroyed = true;
		super.onDestroy();

		//只有打开右滑Destroy才解绑
		if(isSwipeBackEnabled()) {
			com.jude.swipbackhelper.c.d(this);
		}

		//解绑eventbus
		if (registeredEventTypes != null) {
			EventBusManager.unregister(this, registeredEventTypes);
		}

		//App状态跟踪
		AppStateManager.getInstance().onStateChanged(ActivityState.onDestory, this);

		skinManager.release();
	}

	@Override
	protected void onPause() {
		super.onPause();
		ActivityStack.getInstance().onActivityPaused(this);
		AppStateManager.getInstance().onStateChanged(ActivityState.onPause, this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityStack.getInstance().onActivityStopped(this);
		AppStateManager.getInstance().onStateChanged(ActivityState.onStop, this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ActivityStack.getInstance().onActivityResumed(this);
		DataStatisticsHelper.record(DripEventType.activity_resume);
		AppStateManager.getInstance().onStateChanged(ActivityState.onResume, this);
		activityHelper.resetVolume();
		// Applied on the first resume rather than in onCreate, by which point the subclass has
		// normally set its content view; later resumes skip it.
		if (firstResume) {
			skinManager.applySkin();
			firstResume = false;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		ActivityStack.getInstance().onActivityStarted(this);
		AppStateManager.getInstance().onStateChanged(ActivityState.onStart, this);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		skinManager.onWindowFocusChanged(hasFocus);
	}

	public final void setSpeakerName(String speakerName) {
		// 显示发音人
		ToastUtils.showToast(this, speakerName);
	}

	protected final void logPageStatistic(String pageName) {
		UMengStatsHelper.getInstance();
		UMengStatsHelper.recordPage(this, pageName);
	}


	public boolean isSkinEnabled() {
		return true;
	}

	@Override
	public void afterSkinApplied() {
		// Rebuilds the config on each call, so the status bar color is read again from
		// SkinManagerImpl's current resources; a null config leaves the bar untouched.
		ActivityBaseConfig systemBarConfig = buildSystemBarConfig();
		if (systemBarConfig == null) {
			return;
		}
		applyStatusBar(statusBarView,
				systemBarConfig.getStatusBarColor(),
				systemBarConfig.isLightMode(),
				systemBarConfig.isFmShadow(), isStatusBarPaddingEnabled());
	}

	protected final void applyStatusBarConfig() {
		ActivityBaseConfig systemBarConfig = buildSystemBarConfig();
		if (systemBarConfig != null) {
			applyStatusBar(statusBarView,
					systemBarConfig.getStatusBarColor(),
					systemBarConfig.isLightMode(),
					systemBarConfig.isFmShadow(), isStatusBarPaddingEnabled());
		}
	}

	private void applyStatusBar(View statusBarView,
	                            int statusBarColor,
	                            boolean lightMode,
	                            boolean fmShadow,
	                            boolean copeSystemWindow) {
		// copeSystemWindow carries isStatusBarPaddingEnabled from the config paths, but is always
		// true from setStatusBarColor and false from setStatusBarColorOnly.
		ImmersiveStatusBar.setStatusBarStyle(getWindow(),
				statusBarView,
				statusBarColor,
				lightMode,
				fmShadow,
				copeSystemWindow);
	}

	private void addStatusBarView() {
		// True only in padding mode; the view gets full width and exactly the status bar height,
		// so it covers that strip.
		if (statusBarView != null) {
			//获取状态栏高度
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ImmerseExpandFrameLayout.getStatusBarHeight(this));
			contentRoot.addView(statusBarView, layoutParams);
		}
	}

	/**
	 * 延展到状态栏下方
	 * */
	protected boolean isStatusBarPaddingEnabled() {
		// False by default, which keeps the standard content layout; it is read in onCreate to
		// decide on contentRoot and again on every config-based styling.
		return false;
	}

	@Nullable
	protected ActivityBaseConfig buildSystemBarConfig() {
		// The same night-mode value goes to both flags, and the color comes from the skin
		// manager's resources rather than the activity's, so it follows the active skin.
		boolean nightMode = NightModeManager.getInstance(this).isNightMode();
		return new SettingsBuilder()
				.setMode(SkinManagerImpl.getInstance().getResources().getColor(R.color.color_statusbar_bg))
				.setFlag(nightMode)
				.setOtherFlag(nightMode)
				.getConfig();
	}

	protected final ActivityBaseConfig buildWhiteStatusBarConfig() {
		boolean nightMode = NightModeManager.getInstance(this).isNightMode();
		return new SettingsBuilder()
				.setMode(SkinManagerImpl.getInstance().getResources().getColor(R.color.color_white_bg))
				.setFlag(nightMode)
				.setOtherFlag(nightMode)
				.getConfig();
	}

	/**
	 * 动态设置状态栏颜色
	 *
	 * */
	public final void setStatusBarColor(@ColorInt int color, boolean darkIcon) {
		// API 19 时不启用
		if (NetworkUtils.getSdkVersion() == 19) {
			// On SDK 19 darkIcon is forced off, and the same value is then passed as both
			// lightMode and fmShadow.
			darkIcon = false;
		}
		if (statusBarView != null) {
			statusBarView.setBackgroundColor(color);
		}
		applyStatusBar(statusBarView, color, darkIcon, darkIcon, true);
	}

	/**
	 * 仅动态设置状态栏颜色
	 *
	 * */
	public final void setStatusBarColorOnly(int color) {
		// No view and all flags false: only the color changes, whatever the padding setting.
		applyStatusBar(null, color, false, false, false);
	}
}
