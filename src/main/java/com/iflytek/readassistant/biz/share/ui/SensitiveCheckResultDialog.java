/*
 * Builds a confirmation dialog on the ActionDialog base. The main area is the sensitive-check
 * layout, a splitter view sits below it, and a thin footer carries cancel and confirm buttons.
 * Skin attributes are applied once the base class reports the layout ready, and the width ratio is
 * fixed at 0.77.
 */
package com.iflytek.readassistant.biz.share.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.dialog.ActionDialog;
import com.iflytek.readassistant.dependency.dialog.ButtonClickListener;
import com.iflytek.readassistant.dependency.dialog.DialogFooter;
import com.iflytek.readassistant.dependency.dialogfooter.ThinDialogFooter;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.SkinViewFactory;

public final class SensitiveCheckResultDialog extends ActionDialog {
    public SensitiveCheckResultDialog(Context context) {
        super(context);
    }

    @Override
    protected View createMainView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_layout_sensitive_check_dialog, null);
    }

    @Override
    protected View createBottomView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
    }

    @Override
    protected void onLayoutReady(View layout) {
        super.onLayoutReady(layout);
        // Runs after super.onLayoutReady, so the skin is applied to the layout as the base class
        // left it.
        SkinViewFactory.wrapView(layout).apply(true);
    }

    @Override
    protected float getWidthRatio() {
        // The value is returned unchanged, and the base class decides how it becomes a size.
        return 0.77f;
    }

    @Override
    protected DialogFooter createFooter(Context context, ButtonClickListener listener) {
        ThinDialogFooter bottomView = new ThinDialogFooter(context, listener);
        TextView btnPositive = (TextView) bottomView.getView().findViewById(R.id.positive_btn);
        // Only the positive button is recoloured to ra_color_main, so the negative button keeps
        // the footer's default styling.
        SkinViewFactory.wrapView(btnPositive).addAttr("textColor", R.color.ra_color_main).apply(false);
        bottomView.setNegativeText("取消");
        bottomView.setPositiveText("确定");
        return bottomView;
    }

    @Override
    public String getLogTag() {
        return "SensitiveCheckResultDialog";
    }
}
