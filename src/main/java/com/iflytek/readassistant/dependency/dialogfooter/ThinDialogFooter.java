/*
 * Two-button footer inflated from a layout, with a splitter view between the buttons. Each button
 * forwards clicks through its own small listener class to the ButtonClickListener given at
 * construction, which tells the buttons apart by view id.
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
 * 两个按钮的对话框Footer，按钮之间带分割线
 */
public final class ThinDialogFooter extends DialogFooter {

    /**
     * These fields are assigned in createView during the superclass constructor, and they have no
     * initializers, so those assignments survive.
     */
    private TextView negativeButton;
    private TextView positiveButton;
    private View splitter;

    public ThinDialogFooter(Context context, ButtonClickListener listener) {
        super(context, listener);
    }

    @Override
    protected final View createView(Context context) {
        View buttonsPanel = LayoutInflater.from(context)
                .inflate(R.layout.ra_view_dialog_footer_thin, null);
        // 获取按钮的TextView
        positiveButton = (TextView) buttonsPanel.findViewById(R.id.positive_btn);
        negativeButton = (TextView) buttonsPanel.findViewById(R.id.negative_btn);
        splitter = buttonsPanel.findViewById(R.id.btn_splitter);

        // 按钮添加监听
        negativeButton.setOnClickListener(
                new ThinNegativeClickListener(this));
        positiveButton.setOnClickListener(
                new ThinPositiveClickListener(this));
        return buttonsPanel;
    }

    @Override
    public final void setPositiveText(String positiveText) {
        // Setting the positive text also makes the positive button and the splitter visible, so if
        // the layout starts with them hidden they appear only after this call.
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setText(positiveText);
        splitter.setVisibility(View.VISIBLE);
    }

    @Override
    public final void setNegativeText(String negativeText) {
        negativeButton.setText(negativeText);
    }

    /**
     * This footer looks up no neutral button, so neutral text is dropped.
     */
    @Override
    public final void setNeutralText(String neutralText) {
    }

}
