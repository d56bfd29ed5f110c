/*
 * Shows the offline reading setting page and acts as the view half of a controller-and-view pair.
 * OfflineModeController is given this activity through setView, and the page's switch clicks go to
 * it. Download progress, loading hints and state changes come back through the OfflineModeView
 * methods implemented here. The switch label is read from OfflineSpeechManager each time it is
 * refreshed, either on those callbacks or on offline-speech bus events. onDestroy closes open
 * dialogs and clears the controller's view reference.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.base.download.info.BaseDownloadInfo;
import com.iflytek.readassistant.base.utils.UiUtils;
import com.iflytek.readassistant.business.event.BaseEvent;
import com.iflytek.readassistant.business.eventbus.EventModuleType;
import com.iflytek.readassistant.business.speech.offline.OfflineSpeechManager;
import com.iflytek.readassistant.business.speech.offline.event.OfflineStateEvent;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.dialog.LoadingDialog;
import com.iflytek.readassistant.ui.download.DownloadDialog;
import com.iflytek.readassistant.ui.offline.OfflineModeController;
import com.iflytek.readassistant.ui.offline.OfflineModeView;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.skin.manager.core.SkinManager;

public class OfflineModeSettingActivity extends BaseActivity implements
		OfflineModeView {

	/**
	 * 离线包管理器
	 */
	OfflineSpeechManager offlineManager;

	/**
	 * Shared singleton, also kept by the activity that manages the download dialog; it holds this
	 * activity as its view until onDestroy clears it.
	 */
	OfflineModeController offlineController;
	/**
	 * 标题栏
	 */
	private PageTitleView titleView;

	/**
	 * 简介
	 */
	private TextView introTextView;
	/**
	 * 切换开关 按钮
	 */	
	private TextView switchButton;

	/**
	 * 切换开关描述
	 */
	private View sizeHintView;

	/**
	 * 通用loading弹窗
	 */
	private LoadingDialog loadingDialog;

	/**
	 * 离线包下载界面
	 */
	DownloadDialog packageDownloadDialog;

	/**
	 * 处理开关点击
	 */
	void onSwitchClicked() {
		// Invoked by OfflineSwitchClickListener; the activity makes no choice here, and any
		// outcome reaches it through the view callbacks below.
		offlineController.handleSwitch();
	}

	@Override
	protected final boolean shouldShowTitleBar() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		offlineManager = OfflineSpeechManager
				.getInstance();
		// The view must be registered before init so that callbacks raised during init already
		// have a target.
		offlineController = OfflineModeController.getInstance();
		offlineController.setView(this);
		offlineController.init(true);
		setContentView(R.layout.ra_activity_offline_mode_setting);
		titleView = (PageTitleView) findViewById(R.id.page_title_view);
		introTextView = (TextView) findViewById(R.id.offline_read_desc_view);
		switchButton = (TextView) findViewById(R.id.switch_btn);
		sizeHintView = (View) findViewById(R.id.offline_size_hint);
		titleView
				.setSidePadding(UiUtils.dip2px(this, 15.0),
						UiUtils.dip2px(this, 15.0)).setTitleTextSize(17.0F)
				.setTitleRes(R.string.offline_read);
		switchButton.setOnClickListener(new OfflineSwitchClickListener(this));
		// Runs only after the views are looked up, because it writes to switchButton and
		// sizeHintView.
		refreshSwitchState();
		highlightIntroText();
	}

	/**
	 * 高亮简介中的关键字
	 */
	private void highlightIntroText() {
		String content = getResources().getString(
				R.string.offline_read_intro);
		// The keyword is located at runtime, so the highlight follows wherever the resource text
		// puts it. For example, at index 10 the span covers characters 10 to 12.
		String keyText = "佳佳";
		int index = content.indexOf(keyText);
		SpannableString spannableContent = new SpannableString(content);

		int color = SkinManager.getInstance().getResourceManager().getColor(R.color.ra_color_main);
		// EXCLUSIVE_INCLUSIVE means text inserted right after the keyword would also take the
		// colour, while text inserted before it would not.
		spannableContent.setSpan(new ForegroundColorSpan(color), index, index
				+ keyText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

		introTextView.setText(spannableContent);
	}

	/**
	 * 刷新离线开关样式
	 */
	final void refreshSwitchState() {
		// Hidden first so that only the "not downloaded" branch below can show the size hint.
		sizeHintView.setVisibility(View.INVISIBLE);

		// Order matters: an enabled state wins over a ready package, and the download prompt is
		// shown only when neither holds.
		if (offlineManager.isOfflineEnabled()) {
			switchButton.setText("停用");
		} else if (offlineManager.isOfflinePackageReady()) {
			switchButton.setText("开启");
		} else {
			sizeHintView.setVisibility(View.VISIBLE);
			switchButton.setText("下载并开启");
		}
	}

	@Override
	public final void showLoading(String hint) {
		// Any earlier dialog is closed before the field is replaced, so at most one loading dialog
		// is on screen and none is left orphaned.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setLoadingText(hint);
		loadingDialog.show();
	}

	@Override
	public final void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public final void showDownloadDialog() {
		// A fresh dialog is created on each call. The progress callbacks below reach whichever one
		// was created last.
		packageDownloadDialog = new DownloadDialog(this);
		packageDownloadDialog.setTitleText("下载离线包");
		packageDownloadDialog.setCanceledOnTouchOutside(false);
		packageDownloadDialog
				.setDownloadListener(new OfflineDownloadListener(this));
		packageDownloadDialog.show();
	}

	@Override
	public final void onDownloadPause() {
		if (packageDownloadDialog != null) {
			packageDownloadDialog.showPaused();
		}
	}

	@Override
	public final void onDownloadResume() {
		if (packageDownloadDialog != null) {
			packageDownloadDialog.showResumed();
		}
	}

	@Override
	public final void onDownloadProgress(BaseDownloadInfo downloadInfo) {
		if (packageDownloadDialog != null) {
			packageDownloadDialog.updateProgress(downloadInfo);
		}
	}

	@Override
	public final void onDownloadStart(BaseDownloadInfo downloadInfo) {
		if (packageDownloadDialog != null) {
			packageDownloadDialog.showStarted(downloadInfo);
		}
	}

	@Override
	public final void onDownloadSuccess(BaseDownloadInfo downloadInfo) {
		if (packageDownloadDialog != null) {
			// The final state is shown before the dialog is closed. The failure, cancel and error
			// paths follow the same pattern.
			packageDownloadDialog.showSuccess(downloadInfo);
			packageDownloadDialog.dismiss();
		}
	}

	@Override
	public final void onDownloadCancel() {
		if (packageDownloadDialog != null) {
			packageDownloadDialog.showCancelled();
			packageDownloadDialog.dismiss();
		}
	}

	@Override
	public final void onDownloadFailed(BaseDownloadInfo downloadInfo) {
		if (packageDownloadDialog != null) {
			packageDownloadDialog.showFailed(downloadInfo);
			packageDownloadDialog.dismiss();
		}
	}

	@Override
	public final void onDownloadError(String errorMessage) {
		if (packageDownloadDialog != null) {
			packageDownloadDialog.showError();
			packageDownloadDialog.dismiss();
		}
	}

	@Override
	public final void onOfflineStateChanged() {
		refreshSwitchState();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		dismissLoading();
		// Dialogs still showing would outlive their window, so they are closed here.
		if (packageDownloadDialog != null) {
			packageDownloadDialog.dismiss();
		}
		//释放引用
		offlineController.setView((OfflineModeView) null);
	}

	@Override
	public void onEventMainThread(BaseEvent event) {
		// Only offline-state events change the label; any other event from the subscribed module
		// is ignored.
		if (event instanceof OfflineStateEvent) {
			refreshSwitchState();
		}
	}

	@Override
	protected final int[] getEventTypes() {
		// Subscribes to the offline speech module alone, which is where OfflineStateEvent comes
		// from.
		return new int[] { EventModuleType.OFFLINE_SPEECH };
	}

	@Override
	public final void onOfflineDataUpdated() {
		// The intro is rebuilt from the resource so that the keyword highlight is reapplied.
		highlightIntroText();
	}
}
