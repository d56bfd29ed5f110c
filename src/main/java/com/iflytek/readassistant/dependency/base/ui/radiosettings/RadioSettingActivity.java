/*
 * Full-screen list of radio options built from intent extras: a title, a serializable list of
 * items, and the index of the item checked first. onCreate checks the extras in order. If any
 * check fails, it only calls setSpeakerName and sets no layout. Otherwise it adds one radio button
 * per item, with the item's id as the view id and a thin divider between neighbours, and marks the
 * starting item. RadioCheckedListener handles later selections by updating checkedId and the
 * marks. onDestroy posts the item for the last checkedId as the final selection event.
 */
package com.iflytek.readassistant.dependency.base.ui.radiosettings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.ys.common.skin.manager.SkinBuilder;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.ui.DimenUtils;

import java.util.List;

public class RadioSettingActivity extends BaseActivity {

    private String title;
    private List<RadioSettingItem> items;
    /**
     * View id of the selected button, which equals the item id; written by RadioCheckedListener.
     */
    int checkedId;
    RadioGroup radioGroup;

    private RadioGroup.OnCheckedChangeListener checkedListener =
            new RadioCheckedListener(this);

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //获取extra
        boolean extraValid = true;
        Intent intent = getIntent();
        if (intent == null) {
            extraValid = false;
        }

        if (extraValid) {
            title = intent.getStringExtra("EXTRA_TITLE");
            if (StringUtils.isEmpty(title)) {
                extraValid = false;
            }
        }

        if (extraValid) {
            // Reached only with a non-empty title. An empty or absent list fails validation.
            items = (List<RadioSettingItem>) intent.getSerializableExtra("EXTRA_LIST");
            if (CollectionUtils.isEmpty(items)) {
                extraValid = false;
            }
        }

        if (extraValid) {
            // An absent index defaults to 0, the first item. For example, with 3 items an index of
            // 3 or -1 fails the check.
            int index = intent.getIntExtra("EXTRA_INDEX", 0);
            if (index < 0 || index >= items.size()) {
                extraValid = false;
            } else {
                RadioSettingItem item = items.get(index);
                checkedId = item.getId();
            }
        }

        // On this path no content view is set and items may still be null, which findItemById
        // allows for.
        if (!extraValid) {
            setSpeakerName("数据为空");
        } else {
            setContentView(R.layout.ra_activity_radio_item_setting);

            PageTitleView pageTitleView = (PageTitleView) findViewById(R.id.page_title_view);
            pageTitleView.setLeftImagePadding(DimenUtils.dip2px(this, 15.0),
                    DimenUtils.dip2px(this, 15.0));
            pageTitleView.setTitleSize(17.0f);
            pageTitleView.setTitle(title);

            radioGroup = (RadioGroup) findViewById(R.id.radio_group);
            radioGroup.setOnCheckedChangeListener(checkedListener);

            RadioButton item = null;
            for (int i = 0; i < items.size(); i++) {
                RadioSettingItem settem = items.get(i);
                RadioButton ll = (RadioButton) LayoutInflater.from(this).inflate(
                        R.layout.ra_view_setting_radio_button, null);
                // Giving the view the item id lets the group's checked id map back to an item. If
                // two items share an id, findItemById returns the last of them.
                ll.setId(settem.getId());
                ll.setText(settem.getName());
                LinearLayout.LayoutParams lls = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimenUtils.dip2px(this, 55.0));
                radioGroup.addView(ll, lls);

                // A divider follows every button except the last, so n items give n-1 dividers.
                // Each is a 1 px row with the line inset 15 dp on the left.
                if (i != items.size() - 1) {
                    LinearLayout ll2 = new LinearLayout(this);
                    LinearLayout.LayoutParams lls2 = new LinearLayout.LayoutParams(LinearLayout
                            .LayoutParams
                            .MATCH_PARENT, 1);

                    View line = new View(this);
                    SkinBuilder.with(line).addAttr("background", R.color.ra_color_divider_light).apply(false);

                    LinearLayout.LayoutParams linels = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                    linels.leftMargin = DimenUtils.dip2px(this, 15.0);
                    ll2.addView(line, linels);

                    radioGroup.addView(ll2, lls2);
                }

                // Marks the starting button and keeps it so updateCheckedState below can add its
                // check drawable.
                boolean shouldSelect = checkedId == settem.getId();
                ll.setChecked(shouldSelect);
                if (shouldSelect) {
                    item = ll;
                }
            }

            updateCheckedState(item);
        }
    }

    /**
     * 更新选中状态
     */
    void updateCheckedState(RadioButton item) {
        // Unchecks every button and clears its right drawable, skipping the divider rows, then
        // marks only the given button. A null item leaves all of them unmarked.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            View child = radioGroup.getChildAt(i);
            if (child instanceof RadioButton) {
                ((RadioButton) child).setChecked(false);
                ((RadioButton) child).setCompoundDrawables(null, null, null, null);
                SkinBuilder.with((RadioButton) child).addAttr("drawableRight",
                        R.color.transparent).apply(false);
            }
        }

        if (item != null) {
            item.setChecked(true);
            SkinBuilder.with(item).addAttr("drawableRight",
                    R.drawable.ra_ic_state_set_font_choice).apply(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Posts the final choice with isLast true. Nothing is posted when items is null or no item
        // has checkedId.
        RadioSettingItem item = findItemById(checkedId);
        if (item != null) {
            EventBusManager.getBus(EventBusKeys.SETTING).post(
                    new EventSelectSettingItem(item, true));
        }
    }

    RadioSettingItem findItemById(int checkedId) {
        RadioSettingItem ret = null;
        // items stays null when the extras were invalid
        if (items == null) {
            return ret;
        }
        // Scans the whole list without stopping, so with duplicate ids the last match wins.
        for (RadioSettingItem i : items) {
            if (i.getId() == checkedId) {
                ret = i;
            }
        }
        return ret;
    }
}
