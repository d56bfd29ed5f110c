/*
 * Bottom dialog that holds a speed slider for reading. The slider is built in onCreate from the
 * stored speed, so setSpeed affects its starting position only if it is called before then. Each
 * slider move goes through SpeedSeekListener, which updates the stored speed and calls the
 * callback at once. onPositiveClick also passes the stored speed to the callback, but the footer
 * sets only a "close" text for its negative button.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview.OnSpeedChangeListener;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview.SpeedChangeView;
import com.iflytek.readassistant.dependency.dialog.ActionDialog;
import com.iflytek.readassistant.dependency.dialog.ButtonClickListener;
import com.iflytek.readassistant.dependency.dialog.DialogFooter;
import com.iflytek.readassistant.dependency.dialogfooter.ThinDialogFooter;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.SkinViewFactory;

/**
 * 朗读语速调整弹窗
 */
public final class SpeedChangeDialog extends ActionDialog {

    /**
     * 当前语速
     */
    int speed;

    /**
     * Title view from the inflated layout. Its text and visibility are set in show.
     */
    private TextView titleText;
    /**
     * Slot that receives the slider built in onCreate.
     */
    private LinearLayout container;

    /**
     * Package-private so SpeedSeekListener can call it directly. It may be null.
     */
    SpeedChangeCallback callback;

    private OnSpeedChangeListener seekListener = new SpeedSeekListener(this);

    public SpeedChangeDialog(Context context) {
        super(context);

        getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SpeedChangeView speedChangeView = new SpeedChangeView(getContext());
        // The progress is read once here. A later setSpeed changes the field but not this slider.
        speedChangeView.setProgress(speed);
        speedChangeView.setListener(seekListener);
        container.addView(speedChangeView);
        // Called after addView, so the new slider is already inside the container when the skin is
        // applied to it.
        SkinViewFactory.wrapView(container).apply(true);
    }

    @Override
    protected View createMainView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.ra_dialog_speed_change, null);
        titleText = view.findViewById(R.id.title_text);
        container = view.findViewById(R.id.speed_change_part);

        return view;
    }

    @Override
    protected View createBottomView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
    }

    @Override
    protected DialogFooter createFooter(Context context, ButtonClickListener buttonListener) {
        ThinDialogFooter footer = new ThinDialogFooter(context, buttonListener);
        SkinViewFactory.wrapView((TextView) footer.getView().findViewById(R.id.positive_btn))
                .addAttr("textColor", R.color.ra_color_main).apply(false);
        // Only the negative text is set here. No positive text is given.
        footer.setNegativeText("关闭");
        return footer;
    }

    @Override
    public String getLogTag() {
        return "SpeedChangeDialog";
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected boolean isFullWidth() {
        return true;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onPositiveClick(View button) {
        // Reports the last stored speed, which the slider listener may already have reported.
        if (callback != null) {
            callback.onSpeedChanged(speed);
        }
        super.onPositiveClick(button);
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    @Override
    public void show() {
        super.show();
        // Set on every show, after super.show(). It relies on createMainView having assigned
        // titleText.
        titleText.setText("调语速");
        titleText.setVisibility(View.VISIBLE);
    }

    public void setCallback(SpeedChangeCallback callback) {
        this.callback = callback;
    }

}
