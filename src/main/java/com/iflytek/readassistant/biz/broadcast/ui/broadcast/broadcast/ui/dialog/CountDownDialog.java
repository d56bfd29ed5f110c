/*
 * Bottom dialog that lets the user pick an automatic stop timer for reading. The current timer
 * type is read from the countdown manager when the dialog is constructed. Each option row in the
 * inflated list is then labelled and flagged from the CountdownType constants. A row click only
 * changes the pending selection and redraws the flags. The countdown manager is written only in
 * onPositiveClick, which also logs a statistics event and, for any type but NONE, shows a toast.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.biz.broadcast.model.document.countdown.CountdownManager;
import com.iflytek.readassistant.biz.broadcast.model.document.countdown.CountdownType;
import com.iflytek.readassistant.dependency.dialog.ActionDialog;
import com.iflytek.readassistant.dependency.dialog.ButtonClickListener;
import com.iflytek.readassistant.dependency.dialog.DialogFooter;
import com.iflytek.readassistant.dependency.dialogfooter.ThinDialogFooter;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.SkinViewFactory;
import com.iflytek.ys.core.ui.ToastUtils;

import java.util.HashMap;

/**
 * 定时关闭弹窗
 */
public final class CountDownDialog extends ActionDialog {

    private ViewGroup optionContainer;
    /**
     * Pending choice that the check flags show. It reaches the countdown manager only on confirm.
     * It is package-private so the row click listener can overwrite it.
     */
    CountdownType selectedType = CountdownType.NONE;

    public CountDownDialog(Context context) {
        super(context);
        getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
        // Starts from the manager's current type, so the check mark opens on the timer that is
        // already active.
        selectedType = CountdownManager.getInstance().getType();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // updateOptions reads optionContainer, which createMainView assigns, so it needs the main
        // view to exist already.
        updateOptions();
    }

    void updateOptions() {
        // Pairs the i-th child of the option layout with the i-th enum constant by position. The
        // layout must therefore hold no more rows than CountdownType has constants, and in the
        // same order, or types[i] throws ArrayIndexOutOfBoundsException. For example, if the
        // selected type is the third constant, only the third row's flag is VISIBLE and every
        // other row's flag is GONE.
        CountdownType[] types = CountdownType.values();
        for (int i = 0; i < optionContainer.getChildCount(); i++) {
            TextView nameLabel = optionContainer.getChildAt(i).findViewById(R.id.count_down_type_name);
            ImageView selectedFlag = optionContainer.getChildAt(i).findViewById(R.id.count_down_chosen_flag);
            nameLabel.setText(types[i].getLabel());
            if (types[i] == selectedType) {
                selectedFlag.setVisibility(View.VISIBLE);
            } else {
                selectedFlag.setVisibility(View.GONE);
            }
            // A new listener replaces the row's old one on every refresh. It carries this row's
            // index, so a click selects types[i].
            optionContainer.getChildAt(i).setOnClickListener(new CountDownOptionClickListener(this, types, i));
        }
    }

    @Override
    protected View createTopView(Context context) {
        View headerView = LayoutInflater.from(context).inflate(R.layout.ra_dialog_header_layout, null);
        ((TextView) headerView.findViewById(R.id.dialog_title)).setText("定时关闭");

        return headerView;
    }

    @Override
    protected View createMainView(Context context) {
        // Kept in a field for updateOptions. The cast assumes the root of this layout is a
        // LinearLayout.
        optionContainer = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.ra_dialog_count_down_set, null);
        return optionContainer;
    }

    @Override
    protected View createMiddleView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
    }

    @Override
    protected DialogFooter createFooter(Context context, ButtonClickListener buttonListener) {
        ThinDialogFooter footer = new ThinDialogFooter(context, buttonListener);
        // Registers the confirm button's text colour with the skin system as the main colour.
        SkinViewFactory.wrapView((TextView) footer.getView().findViewById(R.id.positive_btn))
                .addAttr("textColor", R.color.ra_color_main).apply(false);
        footer.setNegativeText("取消");
        footer.setPositiveText("确定");
        return footer;
    }

    @Override
    protected View createBottomView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
    }

    @Override
    protected void onPositiveClick(View button) {
        super.onPositiveClick(button);

        // The only place this dialog writes the countdown manager. A click on a row alone changes
        // nothing outside the dialog.
        CountdownManager.getInstance().setType(selectedType);

        HashMap<String, String> map = new HashMap<>();
        // The type is logged by its ordinal, so reordering CountdownType changes the recorded
        // values.
        map.put("d_closetime", selectedType.ordinal() + "");
        DataStatisticsHelper.recordOpEventWithParams("FT06016", map);

        // No toast for NONE. For other types, the type's label is put in front of the message
        // text.
        if (selectedType != CountdownType.NONE) {
            ToastUtils.show(context, selectedType.getLabel() + "暂停朗读");
        }
    }

    @Override
    public String getLogTag() {
        return "CountDownSetDialog";
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected boolean isFullWidth() {
        return true;
    }
}
