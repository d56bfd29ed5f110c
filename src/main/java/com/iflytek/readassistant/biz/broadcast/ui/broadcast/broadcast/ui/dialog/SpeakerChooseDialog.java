/*
 * Bottom dialog for picking the reading voice. It has two pages, high quality and free data, shown
 * in a pager under a tab bar. The pager adapter builds each page, gives it the pending speaker and
 * a listener, and stores the page back on this dialog. Both listeners write the one shared
 * selectedSpeaker field, and a pick on one page calls onPlayStart on the other. On confirm the
 * pending speaker goes to the callback. On dismiss both pages get onPlayEnd. While the dialog is
 * attached, placeholder voice events from the event bus call onPlayPause on both pages.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.biz.broadcast.speaker.OfflineResourceHelper;
import com.iflytek.readassistant.biz.broadcast.model.uservoice.PlaceholderVoice;
import com.iflytek.readassistant.biz.broadcast.model.uservoice.UserVoiceManager;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.BroadcastPlayCallback;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.SpeakerSelectListener;
import com.iflytek.readassistant.biz.home.HomeViewPager;
import com.iflytek.readassistant.dependency.dialog.ActionDialog;
import com.iflytek.readassistant.dependency.dialog.ButtonClickListener;
import com.iflytek.readassistant.dependency.dialog.DialogFooter;
import com.iflytek.readassistant.dependency.dialogfooter.ThinDialogFooter;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.SkinViewFactory;
import com.iflytek.ys.common.skin.manager.attr.DynamicAttr;
import com.iflytek.ys.core.ui.DimenUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 右上角的发音人选择弹窗
 */
public final class SpeakerChooseDialog extends ActionDialog {

    /**
     * 导航栏选项卡的标题
     */
    String[] tabTitles = new String[]{"高品质", "免流量"};

    /**
     * 默认选择的发声人
     */
    SpeakerInfo selectedSpeaker;

    /**
     * 高品质选项卡的发音人选择监听器
     */
    SpeakerSelectListener highQualityListener = new HighQualityTabListener(this);

    /**
     * 离线版选项卡的发音人选择监听器
     */
    SpeakerSelectListener freeDataListener = new FreeDataTabListener(this);

    /**
     * 导航Tab的adapter
     */
    private PagerAdapter pagerAdapter = new SpeakerPagerAdapter(this);

    /**
     * 所属Activity
     */
    Activity activity;

    /**
     *  用于展示两个选项卡的Tab栏
     */
    private MagicIndicator magicIndicator;
    /**
     * Pager that hosts the two speaker pages. It is assigned in createMainView and is
     * package-private so TabClickListener can switch pages.
     */
    HomeViewPager viewPager;

    /**
     * 高品质选项卡
     */
    BroadcastPlayCallback highQualityTab;

    /**
     * 离线版选项卡
     */
    BroadcastPlayCallback freeDataTab;

    /**
     * Optional. It receives selectedSpeaker when the positive button is pressed.
     */
    private SpeakerSelectedCallback speakerCallback;

    public SpeakerChooseDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tab bar comes from a CommonNavigator fed by TabIndicatorAdapter, so its titles and
        // count follow tabTitles.
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        SkinViewFactory.wrapView(commonNavigator).addAttrs(new DynamicAttr[]{new DynamicAttr("commonNavigatorChange")});
        commonNavigator.setAdapter(new TabIndicatorAdapter(this));
        // Uses magicIndicator, which createMainView assigns, so the main view must exist by this
        // point.
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Shows the transparent divider only between the titles, with 24 dp of padding at its
        // ends.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(DimenUtils.dp2px(getContext(), 24.0));
        titleContainer.setDividerDrawable(new DividerDrawable(this));
        // Binds the indicator to the pager so that swipes and tab changes stay in step.
        ViewPagerHelper.bind(magicIndicator, viewPager);

        // From here on the pager builds its pages through SpeakerPagerAdapter, and that is what
        // fills highQualityTab and freeDataTab. Until then both fields are null, which the null
        // checks in the listeners and in dismiss allow for.
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected View createMainView(Context context) {
        View mainView = LayoutInflater.from(context).inflate(R.layout.ra_dialog_read_config, null);
        magicIndicator = mainView.findViewById(R.id.magic_indicator);
        viewPager = mainView.findViewById(R.id.read_setting_view_pager);
        // Lets the user swipe between the two speaker pages.
        viewPager.setScrollEnabled(true);

        return mainView;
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
        footer.setNegativeText("取消");
        footer.setPositiveText("确定");
        return footer;
    }

    @Override
    public String getLogTag() {
        return "SpeakerChooseDialog";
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
        // 发声人弹窗对话框关闭
        if (highQualityTab != null) {
            highQualityTab.onPlayEnd();
        }
        if (freeDataTab != null) {
            freeDataTab.onPlayEnd();
        }

        super.dismiss();
    }

    @Override
    protected void onPositiveClick(View button) {
        // The callback runs before super.onPositiveClick. selectedSpeaker may be null if
        // setSelectedSpeaker was never called and nothing was picked.
        if (speakerCallback != null) {
            speakerCallback.onSpeakerChanged(selectedSpeaker);
        }
        super.onPositiveClick(button);
    }

    public void setSelectedSpeaker(SpeakerInfo speaker) {
        selectedSpeaker = speaker;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Event bus registration follows the window's lifetime, so onEventMainThread receives
        // events only while the dialog is attached.
        EventBusManager.registerIfNotRegistered(this, EventBusKeys.USER_VOICE);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusManager.unregisterIfRegistered(this, EventBusKeys.USER_VOICE);
    }

    @Override
    public void show() {
        super.show();
        // 满足条件时自动显示免流量选项卡
        if (OfflineResourceHelper.isCurrentDownloaded()) {
            viewPager.setCurrentItem(1, false);
        }
        // Asks the user voice manager for voices every time the dialog is shown.
        UserVoiceManager.getInstance().requestVoices();
    }

    /**
     * 接收到占位符配音数据
     */
    public void onEventMainThread(PlaceholderVoice event) {
        // A placeholder voice event calls onPlayPause on each page that has been built.
        if (highQualityTab != null) {
            highQualityTab.onPlayPause();
        }
        if (freeDataTab != null) {
            freeDataTab.onPlayPause();
        }
    }

    public void setSpeakerCallback(SpeakerSelectedCallback speakerCallback) {
        this.speakerCallback = speakerCallback;
    }

}
