/*
 * An ActionDialog that shows a hint text and a spinning image. onMainViewAdded binds both views.
 * runShowAnim starts an endless rotation on the image, and runHideAnim clears it. setHint changes
 * the text.
 */
package com.iflytek.readassistant.dependency.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.R;

/**
 * 加载类弹窗
 *
 */
public final class LoadingDialog extends ActionDialog {

    /**
     * 提示文本
     */
    private TextView hintText;

    /**
     * 加载图标
     */
    private ImageView loadingImage;

    /**
     * 构造函数
     * @param context 上下文
     */
    public LoadingDialog(Context context){
        super(context);
    }

    @Override
    public final String getLogTag() {
        return "LoadingDialog";
    }

    @Override
    protected final View createMainView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_loading, null);
    }

    @Override
    protected final void onMainViewAdded(View mainView){
        super.onMainViewAdded(mainView);
        hintText = (TextView)mainView.findViewById(R.id.hint_text);
        loadingImage = (ImageView)mainView.findViewById(R.id.loading_img);
    }

    @Override
    protected final void runShowAnim(View contentLayout){
        super.runShowAnim(contentLayout);
        // Rotates from 0 to 360 degrees about the image's own centre, at 0.5 of its width and
        // height.
        RotateAnimation rotateAnim = new RotateAnimation(
                0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        );
        // 不断循环执行该动画
        rotateAnim.setRepeatCount(Animation.INFINITE);
        // Linear interpolation and 1000 ms per turn give a steady one revolution per second with
        // no pause between repeats.
        rotateAnim.setInterpolator(new LinearInterpolator());
        rotateAnim.setDuration(1000);
        loadingImage.startAnimation(rotateAnim);
    }

    @Override
    protected final void runHideAnim(View contentLayout) {
        super.runHideAnim(contentLayout);
        // Stops the rotation; loadingImage must already be bound by onMainViewAdded.
        loadingImage.clearAnimation();
    }

    /**
     * 设置提示文本
     * @param text 文本
     */
    public final void setHint(String text){
        // hintText is assigned in onMainViewAdded, so this works only after the main view has been
        // added.
        hintText.setText(text);
    }
}
