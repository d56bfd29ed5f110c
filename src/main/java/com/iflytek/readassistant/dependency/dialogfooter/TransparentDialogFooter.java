/*
 * Three-button footer inflated from a layout, where positive and neutral are text buttons and
 * negative is an image button. Each button forwards clicks through its own listener class to the
 * footer's buttonListener, which tells the buttons apart by view id. Setting the positive or
 * neutral text also makes that button visible.
 */
package com.iflytek.readassistant.dependency.dialogfooter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.readassistant.dependency.dialog.ButtonClickListener;
import com.iflytek.readassistant.dependency.dialog.DialogFooter;

/**
 * 透明样式的对话框Footer，支持三个按钮
 */
public final class TransparentDialogFooter extends DialogFooter {

    private ImageView negativeButton;
    private TextView positiveButton, neutralButton;

    public TransparentDialogFooter(Context context, ButtonClickListener listener) {
        super(context, listener);
    }

    @Override
    protected final View createView(Context context) {
        View buttonsPanel = LayoutInflater.from(context)
                .inflate(R.layout.ra_view_transparent_dialog_footer, null);
        // 获取按钮的View
        positiveButton = (TextView) buttonsPanel.findViewById(R.id.positive_btn);
        neutralButton = (TextView) buttonsPanel.findViewById(R.id.neutral_btn);
        negativeButton = (ImageView) buttonsPanel.findViewById(R.id.negative_btn);

        positiveButton.setOnClickListener(new TransparentPositiveClickListener(this));
        neutralButton.setOnClickListener(new TransparentNeutralClickListener(this));
        negativeButton.setOnClickListener(new TransparentNegativeClickListener(this));
        return buttonsPanel;
    }

    @Override
    public final void setPositiveText(String positiveText) {
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setText(positiveText);
    }

    @Override
    public final void setNeutralText(String neutralText) {
        neutralButton.setVisibility(View.VISIBLE);
        neutralButton.setText(neutralText);
    }

    /**
     * The negative button is an image and carries no text, so this call changes nothing.
     */
    @Override
    public final void setNegativeText(String negativeText) {

    }

    /**
     * 只允许点击positive button，并隐藏negative button
     */
    public final void showPositiveOnly() {
        // Afterwards only the positive button responds to taps. The neutral button keeps its
        // visibility but ignores taps, and the negative button is removed from layout. Nothing in
        // this class reverses these changes.
        positiveButton.setClickable(true);
        neutralButton.setClickable(false);
        negativeButton.setClickable(false);
        negativeButton.setVisibility(View.GONE);
    }
}
