/*
 * A list row that shows one speaker's icon, nickname and an action button, where the button's text
 * and enabled flag follow the speaker's resource state. setSpeaker stores the speaker, loads the
 * icon and name, then calls refreshBtnState. refreshBtnState asks the state provider for the
 * state, or treats it as idle when there is no provider. Download progress is shown as a
 * percentage on the disabled button. Set the provider before setSpeaker, because the button is
 * refreshed only from setSpeaker.
 */
package com.iflytek.readassistant.biz.offline.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.readassistant.biz.broadcast.resource.state.ResourceState;
import com.iflytek.readassistant.biz.offline.model.DownloadState;
import com.iflytek.readassistant.biz.offline.ui.provider.SpeakerStateProvider;
import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.glidewrapper.GlideLoader;
import com.iflytek.ys.core.util.log.Logger;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * 离线设置中单个发音人item
 *
 */
public class OfflineSpeakerItemView extends LinearLayout {
    /**
     * Shared by every item; a percent format multiplies by 100, so a progress of 0.35 is shown as
     * about 35%.
     */
    private static NumberFormat percentFormat = DecimalFormat.getPercentInstance();

    private SpeakerStateProvider stateProvider;
    private ImageView iconView;
    private TextView nameView;
    private TextView actionButton;
    private SpeakerInfo speaker;

    public OfflineSpeakerItemView(Context context) {
        this(context, null);
    }

    public OfflineSpeakerItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OfflineSpeakerItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.ra_view_offline_speaker_item, this);
        iconView = (ImageView) findViewById(R.id.imgview_offline_speaker_icon);
        nameView = (TextView) findViewById(R.id.txtview_offline_speaker_name);
        actionButton = (TextView) findViewById(R.id.btn_offline_speaker_action);
    }

    public final void setSpeaker(SpeakerInfo speaker) {
        // A null speaker is ignored, and the previous speaker and its display stay as they were.
        if (speaker == null)
            return;
        this.speaker = speaker;
        // The speaker's resource id is boxed as an Integer before loading.
        GlideLoader.of(Glide.with(getContext())).load(Integer.valueOf(speaker.getSpeakerResId())).into(iconView);
        nameView.setText(speaker.getNickName());
        refreshBtnState();
    }

    /**
     * Setting the provider does not refresh the button; the new provider takes effect at the next
     * setSpeaker.
     */
    public final void setStateProvider(SpeakerStateProvider stateProvider) {
        this.stateProvider = stateProvider;
    }

    /**
     * 更新按钮状态
     */
    private void refreshBtnState() {
        Logger.d("OfflineSpeakerItemView", "refreshBtnState()");
        if (speaker == null)
            return;

        ResourceState speakerState;
        if (stateProvider != null) {
            speakerState = stateProvider.getSpeakerState(speaker);
        } else {
            // Without a provider every speaker falls into the idle case and offers a download.
            speakerState = ResourceState.idle;
        }
        Logger.d("OfflineSpeakerItemView", "refreshBtnState() | speakerState = " + speakerState);

        switch (speakerState) {
            case idle: // 未安装状态
                actionButton.setText("下载");
                actionButton.setEnabled(true);
                break;
            case waitDownload: // 等待下载
                // A waiting download is shown as 0 progress on a disabled button.
                showProgress(0);
                break;
            case downloading: // 下载中
                // This case is reached only when a provider exists, because a null provider always
                // yields idle.
                DownloadState downloadTask = stateProvider.getDownloadTask(speaker);
                showProgress(downloadTask.getProgress());
                break;
            case usable: // 可使用
                actionButton.setEnabled(true);
                actionButton.setText("使用");
                break;
            case using: // 使用中
                actionButton.setEnabled(false);
                actionButton.setText("使用中");
                break;
            // Any other state leaves the button's text and enabled flag unchanged.
            default:
                break;
        }
    }

    /**
     * 在按钮上显示下载进度（百分比），并禁用按钮
     */
    private void showProgress(double percent) {
        // The button is disabled while progress is shown, so it cannot be pressed during a
        // download.
        actionButton.setEnabled(false);
        actionButton.setText(percentFormat.format(percent));
    }
}
