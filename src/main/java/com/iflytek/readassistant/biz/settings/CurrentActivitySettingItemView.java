/*
 * Settings row that shows the first entry of the current activity list, with its label as a tip
 * when the activity should still be advertised. loadCurrentActivity fills the package-private
 * currentActivity and hasActivity fields, which CurrentActivityClickListener reads on tap before
 * calling loadCurrentActivity again. The row inflates its own layout and wires the click listener
 * on its root layout rather than on the whole view.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.biz.activity.CurrentActivityManager;
import com.iflytek.readassistant.biz.data.model.ActivityInfo;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.SkinViewFactory;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.ui.DimenUtils;

import java.util.List;

/**
 * 当前活动设置条目
 */

public final class CurrentActivitySettingItemView extends AbsSettingItemView {

    protected LinearLayout rootLayout;
    protected ImageView iconView;
    protected TextView titleView, tipView;
    protected View dividerView;

    /**
     * Shared with CurrentActivityClickListener: currentActivity is the page to open, and
     * hasActivity is true only if the last load found an activity that should be shown.
     */
    ActivityInfo currentActivity;
    boolean hasActivity;

    public CurrentActivitySettingItemView(Context context) {
        super(context);
        // loadCurrentActivity writes to tipView, so initViews must already have inflated the
        // layout by this point.
        loadCurrentActivity();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ra_view_current_activity_setting_item, this);
        rootLayout = (LinearLayout) findViewById(R.id.ra_setting_item_root);
        iconView = (ImageView) findViewById(R.id.ra_setting_item_icon);
        titleView = (TextView) findViewById(R.id.ra_setting_item_title);
        tipView = (TextView) findViewById(R.id.ra_setting_item_tip);
        dividerView = findViewById(R.id.ra_setting_item_divider);

        SkinViewFactory.wrapView(iconView)
                .addAttr("src", R.drawable.ra_ic_state_personal_list_activity)
                .apply(false);

        titleView.setText(getContext().getString(R.string.current_activity));

        rootLayout.setOnClickListener(new CurrentActivityClickListener(this));
    }

    final void loadCurrentActivity() {
        // hasActivity is reset on every load, but currentActivity is only overwritten when the
        // list is non-empty. With an empty list the previous activity and tip stay, hasActivity
        // becomes false, and a tap still opens the old URL.
        hasActivity = false;
        // 取活动列表中的第一个
        List<ActivityInfo> activityInfoList = CurrentActivityManager.getInstance().getActivityInfos();
        if (!CollectionUtils.isEmpty(activityInfoList)) {
            currentActivity = activityInfoList.get(0);
            if (currentActivity != null) {
                // If the manager says the activity should no longer be shown, the tip is cleared
                // while currentActivity stays set, so the row still opens its page.
                if (!CurrentActivityManager.getInstance().shouldShowActivity(currentActivity)) {
                    setTipText("");
                } else {
                    hasActivity = true;
                    setTipText(currentActivity.label);
                }
            }
        }
    }

    private void setTipText(String tipText) {
        tipView.setText(tipText);
        // INVISIBLE rather than GONE keeps the tip's space in the layout, so the row does not
        // shift when the label appears or clears.
        tipView.setVisibility(StringUtils.isEmpty(tipText) ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    protected SettingItemType getType() {
        return SettingItemType.CURRENT_ACTIVITY;
    }

    @Override
    public void hideDivider() {
        dividerView.setVisibility(View.GONE);
    }

    @Override
    public int getPadding() {
        return DimenUtils.dipToPx(context, 10.0);
    }
}
