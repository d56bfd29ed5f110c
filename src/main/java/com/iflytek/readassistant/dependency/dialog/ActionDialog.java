/*
 * Builds a dialog body by stacking optional top, middle, main and bottom views and a button footer
 * in one vertical column, then sends footer clicks back to itself. createContentView runs from the
 * ContentDialog constructor, so the footer already exists when any setXxxButton call is made after
 * construction. onButtonClick picks the negative, positive or neutral handler by view id, and a
 * button with no listener set dismisses the dialog.
 */
package com.iflytek.readassistant.dependency.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.readassistant.dependency.R;

/**
 * 可添加按钮的对话框
 */
public abstract class ActionDialog extends StyledDialog implements ButtonClickListener {

    /** 左中右按钮监听器 */
    private View.OnClickListener negativeListener;
    private View.OnClickListener neutralListener;
    private View.OnClickListener positiveListener;

    /**
     * Assigned in createContentView during the superclass constructor; because the field has no
     * initializer, that assignment is not reset afterwards. It stays null unless createFooter is
     * overridden.
     */
    private DialogFooter footer;

    public ActionDialog(Context context) {
        super(context);
    }

    @Override
    protected View createContentView(Context context) {

        // 创建主内容区域
        LinearLayout contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);

        View topView = createTopView(context);
        if (topView != null) {
            contentView.addView(topView);
        }

        // 顶部与主要区域的间隔区域
        View middleView = createMiddleView(context);
        if(middleView != null) {
            contentView.addView(middleView);
        }

        View mainView = createMainView(context);
        if (mainView != null) {
            contentView.addView(mainView);
            onMainViewAdded(mainView);
        }

        View bottomView = createBottomView(context);
        if (bottomView != null) {
            contentView.addView(bottomView);
        }

        // 添加底部按钮区域
        footer = createFooter(context, this);
        // A footer whose view is null adds nothing to the column, but it is still stored, so later
        // setXxxButton calls still reach it.
        if (footer != null && footer.getView() != null) {
            contentView.addView(footer.getView());
        }
        // Runs after every part has been added, so overrides can look up any child of the finished
        // column.
        onLayoutReady(contentView);

        return contentView;
    }

    protected void onMainViewAdded(View mainView) {
    }

    protected void onLayoutReady(View contentView) {
    }

    /**
     * 创建顶部的内容区域，可以作为标题区域
     *
     * @param context 上下文
     *
     * @return 顶部的标题区域，如果不需要这个区域，则返回null
     */
    protected View createTopView(Context context) {
        return null;
    }

    /**
     * 创建标题与主要区域的间隔区域
     *
     * @param context 上下文
     *
     * @return 标题与主要就区域的间隔区域
     */
    protected View createMiddleView(Context context) {
        return null;
    }

    /**
     * 创建主内容区域
     *
     * @param context 上下文
     *
     * @return 对话框中间显示的主体内容
     */
    protected abstract View createMainView(Context context);

    /**
     * 创建底部的内容区域
     *
     * @param context 上下文
     *
     * @return 底部的内容区域，如果不需要这个区域，则返回null
     */
    protected View createBottomView(Context context) {
        return null;
    }

    /**
     * 创建底部的按钮区域
     *
     * @param context 上下文
     *
     * @return 底部的按钮区域对象
     */
    protected DialogFooter createFooter(Context context, ButtonClickListener listener) {
        // An override should build its footer with the given listener, which is this dialog; only
        // then do footer clicks reach onButtonClick.
        return null;
    }

    /**
     * 左按钮响应事件
     *
     * @param view button
     */
    protected void onNegativeClick(View view) {
        // With no listener set, a click closes the dialog. A set listener replaces that behaviour,
        // so it must call dismiss itself if the dialog should close.
        if (negativeListener != null) {
            negativeListener.onClick(view);
        } else {
            dismiss();
        }
    }

    /**
     * 右按钮响应事件
     *
     * @param v button
     */
    protected void onPositiveClick(View v) {
        if (positiveListener != null) {
            positiveListener.onClick(v);
        } else {
            dismiss();
        }
    }

    @Override
    public final void onButtonClick(View view) {
        // The ids are shared across footer layouts, so one dispatch serves any footer; a view with
        // any other id is ignored.
        int id = view.getId();
        if (id == R.id.negative_btn) {
            onNegativeClick(view);
        } else if (id == R.id.positive_btn) {
            onPositiveClick(view);
        } else if (id == R.id.neutral_btn) {
            if (neutralListener != null) {
                neutralListener.onClick(view);
            } else {
                dismiss();
            }
        }
    }

    /**
     * The text reaches the footer only if one exists, but the listener is stored either way.
     * Passing a null listener brings back dismiss-on-click.
     */
    public final void setPositiveButton(String positiveText, final View.OnClickListener listener) {
        if(footer != null) {
            footer.setPositiveText(positiveText);
        }
        this.positiveListener = listener;
    }

    public final void setNegativeButton(String negativeText, final View.OnClickListener listener) {
        if(footer != null) {
            footer.setNegativeText(negativeText);
        }
        this.negativeListener = listener;
    }

    public final void setNeutralButton(String neutralText, final View.OnClickListener listener) {
        if(footer != null) {
            footer.setNeutralText(neutralText);
        }
        this.neutralListener = listener;
    }

}
