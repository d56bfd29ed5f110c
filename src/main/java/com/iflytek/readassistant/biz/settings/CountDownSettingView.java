/*
 * Settings row for the timed shutdown of playback, whose tip text is driven by a
 * CountdownPresenter through the CountdownView callbacks. The presenter is registered while the
 * view is attached and calls showRemaining, showAfterArticle or showNotSet to update the tip. A
 * tap records a statistic and opens the countdown dialog, where the timer is chosen.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;

import com.iflytek.readassistant.biz.broadcast.model.document.countdown.CountdownPresenter;
import com.iflytek.readassistant.biz.broadcast.model.document.countdown.CountdownView;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog.CountDownDialog;
import com.iflytek.readassistant.dependency.statisitics.umeng.UMengStatsHelper;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.ui.DimenUtils;

/**
 * 定时关闭条目
 */
public final class CountDownSettingView extends CommonSettingView implements CountdownView {

    /**
     * Created with this view as its target during field initialisation, before the constructor
     * body runs.
     */
    private CountdownPresenter presenter = new CountdownPresenter(this);

    public CountDownSettingView(Context context) {
        super(context);
    }

    @Override
    protected int getIconRes() {
        return R.drawable.ra_ic_state_personal_list_clock;
    }

    @Override
    protected String getTitle() {
        return "定时关闭";
    }

    @Override
    protected SettingItemType getType() {
        return SettingItemType.COUNT_DOWN;
    }

    @Override
    protected void onItemClick() {
        UMengStatsHelper.getInstance().recordEvent(getContext(),
                "broadcast_schedule_close_setting_item");
        CountDownDialog countDownDialog = new CountDownDialog(getContext());
        countDownDialog.show();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach keeps presenter callbacks limited to
        // the time the row is on screen.
        this.presenter.register();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.presenter.unregister();
    }

    @Override
    public int getPadding() {
        // Zero padding, unlike the rows that use ten dp.
        return DimenUtils.dipToPx(context, 0.0);
    }

    @Override
    public void showRemaining(String countDownText) {
        setTipText(countDownText);
    }

    @Override
    public void showAfterArticle() {
        setTipText("播完当前");
    }

    @Override
    public void showNotSet() {
        setTipText("不开启");
    }
}
