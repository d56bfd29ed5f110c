/*
 * Shows the first-run user guide as a swipeable overlay on Home's root view and removes it again.
 * onCreate checks GuideCheckHelper and, when needed, marks the guide as showing for
 * SplashAdManager. It then inflates the pager, page indicator and buttons, with listeners built on
 * this helper. Dragging left moves the overlay with the finger through moveViewWithFinger, and
 * past a width threshold flipToHome closes it. onClose removes the overlay, clears the showing
 * mark and posts a shown SplashStatus and a HomeEvent on the MAIN bus, which release
 * HomeIntentHelper's pending entry and HomeGlobalConfigHelper's delayed check.
 */
package com.iflytek.readassistant.biz.home.main.guide;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.iflytek.readassistant.biz.home.HomeEvent;
import com.iflytek.readassistant.biz.home.main.ContextHolder;
import com.iflytek.readassistant.biz.home.main.guide.page.GuideAdapter;
import com.iflytek.readassistant.biz.home.main.helper.guide.GuideCheckHelper;
import com.iflytek.readassistant.biz.home.main.guide.page.GuideCloseCallback;
import com.iflytek.readassistant.biz.home.main.guide.page.GuideItem;
import com.iflytek.readassistant.biz.home.main.guide.page.UserGuideResources;
import com.iflytek.readassistant.biz.splash.view.SplashAdManager;
import com.iflytek.readassistant.biz.splash.view.SplashStatus;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.statisitics.umeng.UMengStatsHelper;
import com.iflytek.readassistant.dependency.statisitics.umeng.event.DefaultUmengEventHelper;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.ui.DimenUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.b.a.a_2;

final class HomeUserGuideHelper extends BaseHomeBiz implements GuideCloseCallback {

	/**
	 * 用户引导页图片
	 */
	private static final int[] guideImages = UserGuideResources.guideImageIds;

	/**
	 * 标题
	 */
	private static final String[] guideTitles = UserGuideResources.guideTitles;

	/**
	 * 描述语
	 */
	private static final String[] guideDescs = UserGuideResources.guideDescriptions;

	// 滑动面板
	static final int flipMaxWidth = NetworkUtils.getScreenWidth() * 19 / 20;
	/**
	 * These are thresholds on the overlay's right edge, as integer fractions of the screen width.
	 * With a 1080 px width, 1080*19/20 = 1026 starts the flipping state and 1080*15/20 = 810
	 * closes the guide.
	 */
	static final int flipMinWidth =  NetworkUtils.getScreenWidth() * 15 / 20;
	/**
	 * Set once a drag has pushed the overlay past the left edge; finishDrag resets it.
	 */
	boolean flippedOut;

	View guideView;

	private List<GuideItem> guidePages = new ArrayList<>();

	/**
	 * moveViewWithFinger ignores every move while this is false.
	 */
	boolean dragging;

	/**
	 * Finger x from the previous move event, used as the base for the next delta.
	 */
	float lastRawX;

	float rawX;

	/**
	 * True while the right edge sits between the two width thresholds.
	 */
	boolean flipping;

	public HomeUserGuideHelper(ContextHolder holder) {
		super(holder);

		// Pages are built in the constructor, so the list is filled before onCreate hands it to
		// the adapter.
		initGuidePages();
	}

	private void initGuidePages() {
		guidePages.clear();
		// Adds one page per image. The title and description arrays are read at the same index, so
		// each needs at least as many entries as the image array or this throws.
		for (int i = 0; i < guideImages.length; i++) {
			guidePages.add(GuideItem.create(guideImages[i], guideTitles[i], guideDescs[i]));
		}
	}

	@Override
	protected void registerEvents() {

	}

	@Override
	protected void unregisterEvents() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 判断是否需要显示用户引导页，若需要则显示
		GuideCheckHelper.prepare();
		if (GuideCheckHelper.shouldShow()) {
			// The showing mark is set before the overlay is built, and onClose clears it again.
			SplashAdManager.getInstance().setUserGuideShowing(true);
			initUserGuideView();
		} else {
			Logger.info("HomeUserGuideHelper", "onHomeCreate()| not need show user guide");
		}
	}

	@Override
	public void onResume() {

	}

	@Override
	public void onNewIntent(Intent intent) {

	}

	@Override
	public void onPause() {

	}

	@Override
	public void onStop() {

	}

	@Override
	protected void onRelease() {
		// Only the reference is dropped; the view is detached from the root only in onClose.
		guideView = null;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public void onClose() {
		// remove user guide
		if (guideView != null) {
			getRootView().removeView(guideView);
		}
		SplashAdManager.getInstance().setUserGuideShowing(false);
		// A SplashStatus marked shown lets HomeIntentHelper set its splash flag and run any
		// pending intent entry, and it makes HomeGlobalConfigHelper schedule its config check.
		SplashStatus status = new SplashStatus();
		status.markShown();
		EventBusManager.getBus(EventBusKeys.MAIN).post(status);
		EventBusManager.getBus(EventBusKeys.MAIN).post(new HomeEvent());
	}

	/**
	 * 初始化用户引导页
	 */
	private void initUserGuideView() {
		Logger.info("HomeUserGuideHelper", "initUserGuideView()");

		GuideAdapter mGuideAdapter = new GuideAdapter(getActivityContext());
		mGuideAdapter.setItems(guidePages);
		mGuideAdapter.setListener(this);

		LayoutInflater inflater = LayoutInflater.from(getActivityContext());
		// Inflating with a root attaches the layout to that root and returns the root, so the
		// guide view is then looked up by id from it.
		guideView = inflater.inflate(R.layout.ra_view_user_guide, getRootView()).findViewById(R.id.user_guide_view);
		ViewPager viewPager = (ViewPager) guideView.findViewById(R.id.viewpager_userguide);
		View skipButton = guideView.findViewById(R.id.btn_skip_userguide);
		View endExperience = guideView.findViewById(R.id.btn_finish_user_guide);

		MagicIndicator magicIndicator = (MagicIndicator) guideView.findViewById(R.id.magicindicator_userguide);
		a_2 commonNavigator = new a_2(getActivityContext());
		commonNavigator.i(mGuideAdapter.getCount());
		commonNavigator.f(getAppContext().getResources().getColor(R.color.ra_color_main));
		commonNavigator.g(getAppContext().getResources().getColor(R.color.ra_green_transparent));
		commonNavigator.h(DimenUtils.dp2px(getAppContext(), 8.0));
		commonNavigator.e(DimenUtils.dp2px(getAppContext(), 3.0));
		magicIndicator.setNavigator(commonNavigator);

		viewPager.setAdapter(mGuideAdapter);
		ViewPagerHelper.bind(magicIndicator, viewPager);
		viewPager.addOnPageChangeListener(new GuidePageListener(this, mGuideAdapter));

		skipButton.setOnClickListener(new GuideCloseListener(this));
		endExperience.setOnClickListener(new GuideExperienceClickListener(this));
		//引导页的左右滑动切换
		viewPager.setOnTouchListener(new GuideTouchListener(this));
		// 记录埋点
		UMengStatsHelper.getInstance().recordEvent(getAppContext(), "userGuide_onCreate");
	}

	/**
	 * 引导页跟随手指向左移动，超过阈值时切换到首页
	 */
	void moveViewWithFinger(View view, float rawX, float rawY) {
		Logger.info("HomeUserGuideHelper", "moveViewWithFinger()| rawX = " + rawX + " , rawY" + rawY);
		// Only leftward positions are applied. When the new left would be 0 or more the view is
		// not moved, but lastRawX still advances, so a drag back to the right does not build up an
		// offset.
		if (dragging) {
			this.rawX = rawX;
			// The new left edge is the current left plus the finger's x movement since the last
			// event; for example left 0, last x 500 and now 380 give left -120.
			int left = Math.round(view.getLeft() + (this.rawX - lastRawX));
			int top = view.getTop();
			int right = view.getWidth() + left;
			int bottom = view.getBottom();
			if (left < 0) {
				flippedOut = true;
				view.layout(left, top, right, bottom);
				// Worked example with a 1080 px wide view and screen: left -100 gives right 980,
				// below 1026, so flipping turns on; left -300 gives right 780, below 810, so the
				// guide flips to home.
				if (right < flipMaxWidth) {
					flipping = true;
					if (right < flipMinWidth) {
						flipToHome();
						flipping = false;
					}
				} else {
					flipping = false;
				}
			}
			lastRawX = this.rawX;
			Logger.info("HomeUserGuideHelper",
					"moveViewWithFinger()| left = " + left + " , right" + right);
		}
	}

	/**
	 * The finger was lifted: the drag of the guide is over.
	 */
	void finishDrag() {
		flippedOut = false;
		flipping = false;
	}

	/**
	 * Does nothing once onRelease has cleared guideView. The slide-out animation keeps its final
	 * frame through fillAfter, and onClose is called straight after it starts.
	 */
	void flipToHome() {
		if (guideView != null) {
			DefaultUmengEventHelper.recordEvent("userGuide_flip_to_home");
			Animation animation = AnimationUtils.loadAnimation(getActivityContext(), R.anim.ra_user_guide_left_out);
			animation.setDuration(400);
			animation.setFillAfter(true);
			guideView.startAnimation(animation);
			onClose();
		}
	}
}
