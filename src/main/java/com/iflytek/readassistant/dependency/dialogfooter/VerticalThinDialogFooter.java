/*
 * Footer with positive, neutral and negative buttons in a vertical arrangement, inflated from a
 * layout. The positive and neutral buttons sit inside their own area views, and setting their text
 * shows the whole area rather than only the button. Every button forwards clicks through its own
 * listener class to the footer's buttonListener, which picks the handler by view id.
 */
package com.iflytek.readassistant.dependency.dialogfooter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.readassistant.dependency.dialog.ButtonClickListener;
import com.iflytek.readassistant.dependency.dialog.DialogFooter;

/**
 * 竖直排列的对话框Footer，支持三个按钮
 */
public final class VerticalThinDialogFooter extends DialogFooter {

    private TextView positiveButton, negativeButton, neutralButton;

    private View positiveArea, neutralArea;

    public VerticalThinDialogFooter(Context context, ButtonClickListener listener) {
        super(context, listener);
    }

    @Override
    protected final View createView(Context context) {
        View buttonsPanel = LayoutInflater.from(context)
                    .inflate(R.layout.ra_view_vertical_thin_dialog_footer, null);

        // The area views are found first and the buttons are then searched for inside each area,
        // so each button id only has to exist within its area.
        positiveArea = buttonsPanel.findViewById(R.id.positive_btn_area);
        neutralArea = buttonsPanel.findViewById(R.id.neutral_btn_area);

        // 获取按钮的TextView
        positiveButton = (TextView) positiveArea.findViewById(R.id.positive_btn);
        neutralButton = (TextView) neutralArea.findViewById(R.id.neutral_btn);
        negativeButton = (TextView) buttonsPanel.findViewById(R.id.negative_btn);

        // 按钮添加监听
        positiveButton.setOnClickListener(
                new VerticalPositiveClickListener(this));
        neutralButton.setOnClickListener(
                new VerticalNeutralClickListener(this));
        negativeButton.setOnClickListener(
                new VerticalNegativeClickListener(this));

        return buttonsPanel;
    }

    @Override
    public final void setPositiveText(String positiveText) {
            positiveArea.setVisibility(View.VISIBLE);
            positiveButton.setText(positiveText);
    }

    @Override
    public final void setNegativeText(String negativeText) {
        // Only the text changes; the negative button's visibility stays as the layout sets it.
        negativeButton.setText(negativeText);
    }

    @Override
    public final void setNeutralText(String neutralText) {
        neutralArea.setVisibility(View.VISIBLE);
        neutralButton.setText(neutralText);
    }
}
