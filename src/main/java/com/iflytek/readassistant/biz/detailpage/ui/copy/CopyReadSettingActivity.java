/*
 * Shows the copy-read settings page: two switches for reading copied links and copied plain text,
 * and a text-limit row that is visible only while text reading is on. The values live in
 * CopyReadSettings. refreshViews redraws the page from them on create, on restart and after each
 * limit choice. Clicks go to CopyReadSettingClickListener. Limit choices come back as
 * EventSelectSettingItem events on the radio-settings event bus, which the page joins in onCreate
 * and leaves in onDestroy.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.dependency.base.ui.radiosettings.EventSelectSettingItem;
import com.iflytek.readassistant.dependency.base.ui.radiosettings.RadioSettingItem;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.dependency.statisitics.umeng.UMengStatsHelper;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.util.system.AppInfoUtils;
import com.iflytek.ys.core.ui.DimenUtils;

/**
 * 复制朗读设置页
 */

public class CopyReadSettingActivity extends BaseActivity {
    private static String TAG = "CopyReadSettingActivity";
    private ImageView linkSwitch;
    private ImageView textSwitch;
    private LinearLayout textLimitLayout;
    private TextView textLimitText;

    /**
     * Becomes true once any limit choice event carries an item, and is never reset in this class.
     */
    boolean settingChanged = false;

    private View.OnClickListener clickListener = new CopyReadSettingClickListener(this);

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_copy_read_setting);

        PageTitleView pageTitleView = (PageTitleView) findViewById(R.id.page_title_view);
        // Both horizontal paddings are 15 dp, converted to pixels for the screen's density.
        pageTitleView.setHorizontalPadding(DimenUtils.dip2px(this, 15.0), DimenUtils.dip2px(this, 15.0))
                .setTitleTextSize(17.0F).setTitle("复制朗读");

        linkSwitch = (ImageView) findViewById(R.id.btn_switch_read_copy_link);
        textSwitch = (ImageView) findViewById(R.id.btn_switch_read_copy_text);
        textLimitLayout = (LinearLayout) findViewById(R.id.layout_copy_read_text_limit_setting);
        textLimitText = (TextView) findViewById(R.id.txtview_text_limit_choice);

        TextView tip = (TextView) this.findViewById(R.id.txtview_tip);
        // The tip is a format resource whose placeholder is filled with the app's version name.
        tip.setText(String.format(getResources().getString(R.string.about_tip),
                AppInfoUtils.getVersionName(this.getApplicationContext())));

        linkSwitch.setOnClickListener(clickListener);
        textSwitch.setOnClickListener(clickListener);
        textLimitLayout.setOnClickListener(clickListener);

        // Draws the stored values right away, so the page is correct even if no selection event
        // ever arrives.
        refreshViews();

        // 注册EventBus事件监听器
        EventBusManager.registerIfNotRegistered(this, EventBusKeys.RADIO_SETTINGS);

        UMengStatsHelper.getInstance().recordEvent(getApplicationContext(), "copyRead_onCreate");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Redraws after returning from another screen, where the stored settings may have changed.
        refreshViews();
    }

    /**
     * 字数限制设置项选择之后的回调
     */
    public void onEventMainThread(EventSelectSettingItem event) {
        // The event bus calls this on the main thread. An event with a null item still refreshes
        // the page. setCopyTextLimit drops values other than 0, 10, 50 and 100, but settingChanged
        // is set either way.
        RadioSettingItem item = event.getRadioSettingItem();
        if (null != item) {
            int limit = item.getValue();
            CopyReadSettings.setCopyTextLimit(limit);

            settingChanged = true;

            // Statistics are recorded only for the event marked last, with the limit sent as text;
            // for example, a limit of 50 is sent as "50".
            if (event.isLast()) {
                DataStatisticsHelper.recordOpEvent("FT10008");
                DataStatisticsHelper.recordOpEventWithBuilder("IF10003",
                        EventExtraBuilder.newBuilder().putExtra("d_textlimit", String.valueOf(limit)));
            }
        }

        refreshViews();
    }

    /**
     * 界面展示
     */
    final void refreshViews() {
        linkSwitch.setSelected(CopyReadSettings.isReadCopyLink());

        boolean copyText = CopyReadSettings.isReadCopyText();
        textSwitch.setSelected(copyText);
        // With text reading off, the limit row is removed entirely, because the limit applies only
        // to copied text.
        textLimitLayout.setVisibility(copyText ? View.VISIBLE : View.GONE);
        if (null != textLimitText) {
            // getCopyTextLimit returns 0, 10, 50 or 100; if TextLimitHelper has no item for that
            // value, the label keeps its previous text.
            RadioSettingItem item = TextLimitHelper.getItem(CopyReadSettings.getCopyTextLimit());
            if (null != item) {
                textLimitText.setText("字数" + item.getName());
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 解注册EventBus事件监听器
        EventBusManager.unregisterIfRegistered(this, EventBusKeys.RADIO_SETTINGS);
    }
}
