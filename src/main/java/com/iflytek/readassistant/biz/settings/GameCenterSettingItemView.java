/*
 * Settings row for the game center entry, showing a NEW tip until it has been tapped once. The tip
 * state is held in the FLYSETTING store under a key that GameCenterClickListener sets to false on
 * tap. The row reuses the current-activity item layout and fills in its own icon, title and
 * listener.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.SkinViewFactory;
import com.iflytek.ys.core.settings.SettingsStore;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.ui.DimenUtils;

/**
 * 游戏中心入口的条目
 */
public final class GameCenterSettingItemView extends AbsSettingItemView {

    protected LinearLayout rootLayout;
    protected ImageView iconView;
    protected TextView titleView, tipView;
    protected View dividerView;

    public GameCenterSettingItemView(Context context) {
        super(context);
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
        // Shares the current-activity layout, so the same view ids are looked up below.
        LayoutInflater.from(context).inflate(R.layout.ra_view_current_activity_setting_item, this);
        rootLayout = (LinearLayout) findViewById(R.id.ra_setting_item_root);
        iconView = (ImageView) findViewById(R.id.ra_setting_item_icon);
        titleView = (TextView) findViewById(R.id.ra_setting_item_title);
        tipView = (TextView) findViewById(R.id.ra_setting_item_tip);
        dividerView = findViewById(R.id.ra_setting_item_divider);

        SkinViewFactory.wrapView(iconView)
                .addAttr("src", R.drawable.ra_ic_setting_game)
                .apply(false);

        titleView.setText("游戏中心");

        rootLayout.setOnClickListener(new GameCenterClickListener(this));

        // The store defaults to true, so NEW shows on first use and on every later build until the
        // click listener writes false.
        if (SettingsStore.getStore("FLYSETTING").getBoolean(
                "com.iflytek.readassistant.voicereader.KEY_SHOW_GAME_NEW", true)) {
            setTipText("NEW");
        }
    }

    /**
     * Package-private so the click listener can clear the tip. An empty or null text makes the tip
     * invisible while keeping its layout space.
     */
    void setTipText(String tipText) {
        tipView.setText(tipText);
        tipView.setVisibility(StringUtils.isEmpty(tipText) ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    protected SettingItemType getType() {
        // The row is identified by the DUCK_GAME item type.
        return SettingItemType.DUCK_GAME;
    }

    @Override
    public void hideDivider() {
        dividerView.setVisibility(View.GONE);
    }

    @Override
    public int getPadding() {
        // Ten dp of padding, converted to pixels for the current density.
        return DimenUtils.dipToPx(context, 10.0);
    }
}
