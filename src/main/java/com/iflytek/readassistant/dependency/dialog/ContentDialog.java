/*
 * Base dialog that builds its content once in the constructor, wraps it in a width-limited
 * horizontal row, and guards both show and dismiss. show proceeds only for an Activity context
 * that is not finishing and a dialog that is neither showing nor dismissed. It then applies
 * gravity, the show hook, the width and the skin before the window appears. dismiss is one-way
 * because the dismissed flag is never cleared, so a closed instance cannot be shown again. Volume
 * keys are offered to VolumeKeyHelper before normal key handling.
 */
package com.iflytek.readassistant.dependency.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.iflytek.readassistant.dependency.VolumeKeyHelper;
import com.iflytek.readassistant.dependency.base.ui.view.RangeLinearLayout;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 自定义基类对话框
 */
public abstract class ContentDialog extends Dialog {

    /**
     * 上下文
     */
    public Context context;

    /**
     * 是否已经被关闭
     */
    private boolean dismissed;

    /**
     * 主体内容区域
     */
    protected View contentView;

    /**
     * 音量键特殊处理
     */
    private VolumeKeyHelper keyHandler;

    public ContentDialog(Context context, int themeResId) {
        super(context, themeResId);

        // The context is stored before the hooks below. Those hooks run before any subclass
        // constructor body, so subclass fields still hold their defaults inside
        // onBeforeContentBind and createContentView.
        this.context = context;

        // 在内容区域塑造前进行的回调
        onBeforeContentBind(context);

        // 创建对话框内容区域
        View contentView = createContentView(context);
        // A null content view leaves contentView null. show then skips the show hook and the width
        // limit, and dismiss closes the window directly.
        if (contentView != null) {
            RangeLinearLayout linearLayout = new RangeLinearLayout(context);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.addView(contentView);
            // 默认的重力属性为水平居中
            linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            this.setContentView(linearLayout);
            // The field holds the wrapper row, not the view that createContentView returned, so
            // the hooks and skinning receive the wrapper.
            this.contentView = linearLayout;
        }

        keyHandler = new VolumeKeyHelper(context);
    }

    /**
     * 内容区域绘制对话框中间部分
     *
     * @param context 上下文
     * @return 对话框中间显示的主体内容
     */
    protected abstract View createContentView(Context context);

    /**
     * 获取对话框的重力属性
     *
     * @return 重力属性
     */
    protected int getGravity() {
        // Zero keeps the window's gravity from the theme; any other value is written into the
        // window attributes in show.
        return 0;
    }

    /**
     * 在内容区域塑造前进行的回调
     *
     * @param context 上下文Context
     */
    protected void onBeforeContentBind(Context context) {
        if (Logger.isEnabled()) {
            Logger.debug(getLogTag(), "beforeContentViewBind()");
        }
    }

    /**
     * 运行出现动画
     *
     * @param contentView 主体内容显示区域
     */
    protected void runShowAnim(View contentView) {
        if (Logger.isEnabled()) {
            Logger.debug(getLogTag(), "runShowAnim()");
        }
    }

    /**
     * 对话框的初始化
     */
    protected void doInit() {
        if (Logger.isEnabled()) {
            Logger.debug(getLogTag(), "doInit()");
        }
    }

    /**
     * 运行隐藏动画
     *
     * @param contentView 主体内容显示区域
     */
    protected void runHideAnim(View contentView) {
        if (Logger.isEnabled()) {
            Logger.debug(getLogTag(), "runHideAnim()");
        }
        if (Logger.isEnabled()) {
            Logger.debug(getLogTag(), "notifyHideAnimEnd()");
        }
        // The base version closes the window at once. When content exists, dismiss reaches the
        // window only through this method, so an override must still end by calling it or the
        // window stays open.
        try {
            super.dismiss();
        } catch (Exception e) {
            if (Logger.isEnabled()) {
                Logger.debug(getLogTag(), "notifyHideAnimEnd() e = " + e);
            }
        }
        if (Logger.isEnabled()) {
            Logger.debug(getLogTag(), "dialog dismiss from window");
        }
    }

    public abstract String getLogTag();

    @Override
    public void show() {
        if (Logger.isEnabled()) {
            Logger.debug(getLogTag(), "show()");
        }
        // Nothing resets the dismissed flag, so a dismissed dialog ignores every later show.
        if (isShowing() || dismissed) {
            if (Logger.isEnabled()) {
                Logger.debug(getLogTag(), "isShowing or dismissed, ignore");
            }
            return;
        }
        // Only an Activity that is not finishing can host the window; any other context makes show
        // do nothing.
        if (context instanceof Activity == false
                || ((Activity) context).isFinishing()) {
            if (Logger.isEnabled()) {
                Logger.debug(getLogTag(), "context is not valid, ignore");
            }
            return;
        }
        doInit();
        // 设置对话框位置
        int gravity = getGravity();
        if (gravity != 0) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.gravity = gravity;
        }
        if (contentView != null) {
            runShowAnim(contentView);
        }

        // Example: on a screen 1080 pixels wide, the default ratio 0.9 caps the row at 972 pixels,
        // while a full-width dialog sets the window width to 1080.
        int wScreen = context.getResources().getDisplayMetrics().widthPixels;
        // 如果需要全屏宽度，设置对话框宽度为全屏的宽度
        if (isFullWidth()) {
            getWindow().getAttributes().width = wScreen;
        } else {
            // 对话框宽度不全屏时，设置contentView的最大宽度
            if (contentView instanceof RangeLinearLayout) {
                int maxWidth = (int) (wScreen * getWidthRatio());
                ((RangeLinearLayout) contentView).setMaxWidth(maxWidth);
            }
        }

        // 应用皮肤
        SkinManagerImpl.getInstance().applySkinTo(contentView, true);

        super.show();
    }

    /**
     * 是否需要全屏宽度，为true代表全屏宽度，超越边界；否则不超越边界
     *
     * @return 返回是否为全屏宽度
     */
    protected boolean isFullWidth() {
        return false;
    }

    /**
     * 对话框内容宽度占屏幕宽度比例
     *
     * @return 比例
     */
    protected float getWidthRatio() {
        return 0.9f;
    }

    @Override
    public void dismiss() {
        if (Logger.isEnabled()) {
            Logger.debug(getLogTag(), "dismiss()");
        }
        if (dismissed == false) {
            if (Logger.isEnabled()) {
                Logger.debug(getLogTag(), "dialog is not dismissed");
            }
            // The flag is set before closing, so a second dismiss, even one made from within
            // runHideAnim, is ignored.
            dismissed = true;
            if (contentView != null) {
                if (Logger.isEnabled()) {
                    Logger.debug(getLogTag(), "contentView is not null, run hide anim");
                }
                runHideAnim(contentView);
            } else {
                if (Logger.isEnabled()) {
                    Logger.debug(getLogTag(), "contentView is null, super dismiss");
                }
                // Exceptions are logged and dropped, as in runHideAnim.
                try {
                    super.dismiss();
                } catch (Exception e) {
                    if (Logger.isEnabled()) {
                        Logger.debug(getLogTag(), "dismiss() e = " + e);
                    }
                }
            }
        } else {
            if (Logger.isEnabled()) {
                Logger.debug(getLogTag(), "dialog is dismissed, ignore");
            }
        }
    }

    /**
     * If handleVolumeKey returns true the event is consumed; otherwise the key goes to the normal
     * Dialog handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 全局处理音量键
        return keyHandler.handleVolumeKey(keyCode)
                || super.onKeyDown(keyCode, event);
    }
}
