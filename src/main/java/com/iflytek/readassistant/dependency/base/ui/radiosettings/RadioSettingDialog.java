/*
 * Full-width dialog anchored at the bottom that offers the same kind of radio list as
 * RadioSettingActivity. Its title, items and starting index come from the constructor. The create
 * methods supply a header, the radio-list body, splitters and a cancel and confirm footer to the
 * ActionDialog base. onCreate fills the body's radio group with one button per item and divider
 * rows between them. CheckedChangeListener receives this dialog, and checkedId and radioGroup are
 * package-private fields it can reach. The confirm button reports the item for the current
 * checkedId to the callback, and cancel only dismisses.
 */
package com.iflytek.readassistant.dependency.base.ui.radiosettings;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.readassistant.dependency.dialog.ActionDialog;
import com.iflytek.readassistant.dependency.dialog.ButtonClickListener;
import com.iflytek.readassistant.dependency.dialog.DialogFooter;
import com.iflytek.readassistant.dependency.dialogfooter.ThinDialogFooter;
import com.iflytek.ys.common.skin.manager.SkinBuilder;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.ui.DimenUtils;

import java.util.Collections;
import java.util.List;

public final class RadioSettingDialog extends ActionDialog {

    private String title;
    private List<RadioSettingItem> radioItems;
    private OnItemSelectedListener callback;

    int checkedId;
    RadioGroup radioGroup;

    private TextView titleView;

    private RadioGroup.OnCheckedChangeListener checkedListener =
            new CheckedChangeListener(this);

    public RadioSettingDialog(Context context, String title, List<RadioSettingItem> items, int index,
            OnItemSelectedListener callback) {
        super(context);

        getWindow().setWindowAnimations(
                R.style.BottomDialogAnimation);
        // A null or empty list dismisses at once and stores an empty list, so onCreate builds no
        // buttons. Title, callback and checkedId keep their defaults.
        if (CollectionUtils.isEmpty(items)) {
            this.radioItems = Collections.emptyList();
            dismiss();
            return;
        }
        // An out-of-range index falls back to the first item. For example, index 5 with 3 items
        // checks item 0, where the activity rejects it instead.
        if (index < 0 || index >= items.size()) {
            index = 0;
        }

        this.title = title;
        this.radioItems = items;
        // Stores the id rather than the index, so every later lookup goes by id.
        this.checkedId = radioItems.get(index).getId();
        this.callback = callback;
    }


    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // titleView is set only in createTopView, hence the null check. An empty title hides it.
        if(titleView != null) {
            titleView.setVisibility(StringUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            titleView.setText(title);
        }

        // find id
        radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        // Selections from here on go to CheckedChangeListener, which receives this dialog.
        radioGroup.setOnCheckedChangeListener(checkedListener);

        RadioButton item = null;
        for (int i = 0; i < radioItems.size(); i++) {
            RadioSettingItem settem = radioItems.get(i);
            RadioButton ll = (RadioButton) LayoutInflater.from(getContext()).inflate(
                    R.layout.ra_view_setting_radio_button, null);
            SkinBuilder.with(ll).addAttr("background", R.drawable.ra_item_bg_list).apply(false);
            SkinBuilder.with(ll).addAttr("textColor", R.color.ra_color_content).apply(false);
            ll.setTextSize(14);
            ll.setId(settem.getId());
            ll.setText(settem.getName());
            LinearLayout.LayoutParams lls = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    DimenUtils.dip2px(getContext(), 55.0));
            radioGroup.addView(ll, lls);

            // A divider row follows each button except the last: 1 px high, with the line inset 15
            // dp on the left.
            if (i != radioItems.size() - 1) {
                LinearLayout ll2 = new LinearLayout(getContext());
                LinearLayout.LayoutParams lls2 = new LinearLayout.LayoutParams(
                        LinearLayout
                                .LayoutParams
                                .MATCH_PARENT, 1);

                View line = new View(getContext());
                SkinBuilder.with(line).addAttr("background",
                        R.color.ra_color_divider_light).apply(false);

                LinearLayout.LayoutParams linels = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams
                                .MATCH_PARENT, 1);
                linels.leftMargin = DimenUtils.dip2px(getContext(), 15.0);
                ll2.addView(line, linels);

                radioGroup.addView(ll2, lls2);
            }

            // Marks the starting button and keeps it for updateCheckedState below.
            boolean shouldSelect = checkedId == settem.getId();
            ll.setChecked(shouldSelect);
            if (shouldSelect) {
                item = ll;
            }
        }

        updateCheckedState(item);
    }

    void updateCheckedState(RadioButton checkedItem) {
        // Unchecks every button and clears its right drawable, skipping divider rows, then marks
        // only checkedItem. A null checkedItem leaves none marked.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            View child = radioGroup.getChildAt(i);
            if (child instanceof RadioButton) {
                ((RadioButton) child).setChecked(false);
                ((RadioButton) child).setCompoundDrawables(null, null, null, null);
            }
        }

        if (checkedItem != null) {
            checkedItem.setChecked(true);
            SkinBuilder.with(checkedItem).addAttr("drawableRight",
                    R.drawable.ra_ic_state_set_font_choice).apply(false);
        }
    }

    @Override
    protected final View createTopView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View headerView = inflater.inflate(R.layout.ra_dialog_header_layout, null);
        titleView = (TextView) headerView.findViewById(R.id.dialog_title);
        return headerView;

    }

    @Override
    protected final View createMainView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout mainView = (LinearLayout) inflater.inflate(R.layout.ra_dialog_radio_set, null);
        return mainView;
    }

    @Override
    protected final View createMiddleView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View headerView = inflater.inflate(R.layout.ra_dialog_splitter, null);
        return headerView;
    }

    @Override
    protected final DialogFooter createFooter(Context context,
            ButtonClickListener buttonListener) {
        // Finds the positive button in the footer's view to set its text colour through
        // SkinBuilder.
        ThinDialogFooter footer = new ThinDialogFooter(context, buttonListener);
        TextView positiveButton = (TextView) footer.getView().findViewById(R.id.positive_btn);
        SkinBuilder.with(positiveButton).addAttr("textColor",
                R.color.ra_color_main).apply(false);

        footer.setNegativeText("取消");
        footer.setPositiveText("确定");
        return footer;
    }

    @Override
    protected final View createBottomView(Context context) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View headerView = inflater.inflate(R.layout.ra_dialog_splitter, null);
        return headerView;
    }

    @Override
    protected final void onPositiveClick(View v) {
        // After the base handling, the callback gets the item for the current checkedId, or null
        // if no item has that id. With no callback, nothing is reported.
        super.onPositiveClick(v);

        if (callback != null) {
            RadioSettingItem callbackItem = findItemById(checkedId);
            callback.onItemSelected(callbackItem);
        }

    }


    @Override
    protected final void onNegativeClick(View v) {
        // Only dismisses; the callback is not told of a cancel.
        dismiss();
    }

    RadioSettingItem findItemById(int checkedId) {
        RadioSettingItem ret = null;
        // Scans the whole list, so with duplicate ids the last match wins. An empty list returns
        // null.
        for (RadioSettingItem i : radioItems) {
            if (i.getId() == checkedId) {
                ret = i;
            }
        }
        return ret;
    }

    @Override
    public final String getLogTag() {
        return "RadioSettingDialog";
    }

    @Override
    protected final int getGravity() {
        // Together with isFullWidth returning true, this asks the base dialog to sit at the bottom
        // at full width.
        return Gravity.BOTTOM;
    }

    @Override
    protected final boolean isFullWidth() {
        return true;
    }
}
