/*
 * Full-width waiting dialog with a looping loading image, a main hint line and a close button. The
 * constructor wires cancel handling, createMainView inflates the layout and onMainViewAdded binds
 * its views. The show and hide animation hooks start and stop the loading image's frame animation,
 * and setMainHint changes the hint text.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.dialog.ActionDialog;
import com.iflytek.readassistant.voicereader.R;

/**
 * 文章编辑等待dialog
 */
public final class ArticleEditWaitDialog extends ActionDialog {
	/**
	 * 加载图片
	 */
	private ImageView loadingImage;

	/**
	 * 主要提示文本视图
	 */
	private TextView mainHintView;

	/**
	 * 其他提示文本视图
	 */
	private TextView otherHintView;
	
	/**
	 * 关闭按钮
	 */
	private View closeButton;

	/**
	 * 构造{@link ArticleEditWaitDialog}
	 * @param context 上下文
	 */
	public ArticleEditWaitDialog(Context context) {
		super(context);
		setOnCancelListener(new DialogCancelListener(this));
	}

	@Override
	protected final View createMainView(Context context) {
		// Inflates with the dialog's own context field rather than the parameter, and with no
		// parent view.
		return LayoutInflater.from(this.context).inflate(R.layout.ra_dialog_analyze_chapter_wait, null);
	}

	@Override
	protected final void onMainViewAdded(View dialogView) {
		super.onMainViewAdded(dialogView);
		// Views are bound only here, so loadingImage and mainHintView stay null until the main
		// view has been added; the animation hooks and setMainHint depend on that having happened
		// first.
		loadingImage = (ImageView) dialogView.findViewById(R.id.article_edit_wait_loading_img);
		mainHintView = (TextView) dialogView.findViewById(R.id.article_edit_wait_main_hint);
		otherHintView = (TextView) dialogView.findViewById(R.id.article_edit_wait_other_hint);
		closeButton = dialogView.findViewById(R.id.article_edit_wait_close_btn);
		closeButton.setOnClickListener(new DialogDismissClickListener(this));
	}

	@Override
	public final String getLogTag() {
		return "ArticleEditWaitDialog";
	}

	@Override
	protected final boolean isFullWidth() {
		return true;
	}

	@Override
	protected final void runShowAnim(View mainView) {
		super.runShowAnim(mainView);
		Drawable drawable = loadingImage.getDrawable();
		// The animation runs only if the image's drawable is an AnimationDrawable; any other
		// drawable stays static.
		if (drawable instanceof AnimationDrawable) {
			((AnimationDrawable) drawable).start();
		}
	}

	@Override
	protected final void runHideAnim(View mainView) {
		super.runHideAnim(mainView);
		Drawable drawable = loadingImage.getDrawable();
		if (drawable instanceof AnimationDrawable) {
			((AnimationDrawable) drawable).stop();
		}
	}

	/**
	 * 设置主要提示文本
	 *
	 * @param hintText
	 *            提示文本内容
	 */
	public final void setMainHint(String hintText) {
		// Forces the hint visible on every call, so setting text also reveals the view.
		mainHintView.setVisibility(View.VISIBLE);
		mainHintView.setText(hintText);
	}

}
