/*
 * Shows a dialog-styled screen that offers to read aloud text taken from the clipboard or shared
 * from another app, with an optional native ad below it. onCreate binds the views, reads the
 * content from the launching intent, passes it to CopyReadController and then asks AdsManager to
 * prepare ads. DialogClickListener, AdPrepareListener and AdEventListener work on the
 * package-visible fields directly. The controller updates the screen back through showError,
 * showPlayContent and closeDialog. The screen finishes as soon as it stops, and it releases the
 * controller and destroys the ad during teardown.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldaro.sdk.ad.nativead.NativeAd;
import com.iflytek.readassistant.biz.ads.AdsManager;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.event.DripEventType;
import com.iflytek.readassistant.dependency.statisitics.umeng.UMengStatsHelper;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 复制朗读弹窗
 */
public class CopyReadDialogActivity extends BaseActivity implements CopyReadView {

    private static final String TAG = "CopyReadDialogActivity";

    private LinearLayout rootPart;

    private LinearLayout mainPart;

    private ImageView closeButton;

    private LinearLayout playButton;

    private LinearLayout playNextButton;

    private ImageView settingButton;

    private LinearLayout playPart;

    private LinearLayout errorPart;

    private TextView errorText;

    private TextView playContent;

    private TextView copyContent;

    /**
     * Package-visible so the click listener and the login callback can start reading; created in
     * onCreate before the intent is parsed.
     */
    CopyReadController playController;

    // 剪切板内容
    String clipboardContent;

    /**
     * True only when the screen was launched with ACTION_SEND; it is passed along with the content
     * to the controller's handleContent and read calls.
     */
    volatile boolean fromShare = false;

    ViewGroup adsRoot;

    /**
     * Null until AdPrepareListener creates it and reset to null in onDestroy; each lifecycle hook
     * checks it before use.
     */
    NativeAd adView;

    TextView adTitle;

    ImageView adImage;

    /**
     * One listener serves all six clickable views and tells them apart by view id.
     */
    private View.OnClickListener clickListener = new DialogClickListener(this);

    @Override
    protected final boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public final boolean isSkinEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_copy_read_dialog);

        DataStatisticsHelper.recordActive(DripEventType.copy_read);
        DataStatisticsHelper.recordOpEvent("FT10001");

        rootPart = (LinearLayout) findViewById(R.id.copy_read_dialog_root_part);
        mainPart = (LinearLayout) findViewById(R.id.copy_read_dialog_main_part);

        closeButton = (ImageView) findViewById(R.id.copy_read_dialog_close_btn);
        playButton = (LinearLayout) findViewById(R.id.copy_read_dialog_play_btn);
        playNextButton = (LinearLayout) findViewById(R.id.copy_read_dialog_play_next_btn);
        settingButton = (ImageView) findViewById(R.id.copy_read_dialog_set_btn);

        playPart = (LinearLayout) findViewById(R.id.copy_read_dialog_play_part);
        errorPart = (LinearLayout) findViewById(R.id.copy_read_dialog_error_part);
        errorText = (TextView) findViewById(R.id.copy_read_dialog_error_textview);
        playContent = (TextView) findViewById(R.id.copy_read_dialog_play_content);
        copyContent = (TextView) findViewById(R.id.copy_read_dialog_copy_content);

        rootPart.setOnClickListener(clickListener);
        mainPart.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);
        playNextButton.setOnClickListener(clickListener);
        settingButton.setOnClickListener(clickListener);

        adsRoot = (ViewGroup) findViewById(R.id.ads_root);
        adTitle = (TextView) adsRoot.findViewById(R.id.ads_title);
        adImage = (ImageView) adsRoot.findViewById(R.id.ads_img);

        playController = new CopyReadController(this);

        Intent intent = getIntent();
        // The action picks the source: the custom clipboard action carries the text plus a flag
        // for displaying it, while ACTION_SEND carries shared text in EXTRA_TEXT. Any other
        // action, or a missing intent, leaves clipboardContent null.
        if (null != intent) {
            String action = intent.getAction();
            if(!TextUtils.isEmpty(action)) {
                Logger.d(TAG, "parseIntent action = " + action);

                if ("action_clipboard".equals(action)) {
                    clipboardContent = intent.getStringExtra("clipboard_info");
                    boolean showContent = intent.getBooleanExtra("is_show_content", false);
                    copyContent.setText(clipboardContent);
                    // The copied text is shown only when the caller asks for it; otherwise its
                    // view is removed from the layout.
                    copyContent.setVisibility(showContent ? View.VISIBLE : View.GONE);
                }
                else if (Intent.ACTION_SEND.equals(action)) {
                    fromShare = true;
                    clipboardContent = intent.getStringExtra(Intent.EXTRA_TEXT);
                }

                Logger.d(TAG, "parseIntent clipboardContent = " + clipboardContent);
            }
        }

        // The backdrop fades in from half opacity over 300 ms, while the main card fades in from
        // fully transparent over 400 ms, so the card settles just after the background.
        Animation myAnimationAlpha_root=new AlphaAnimation(0.5F,1.0F);
        myAnimationAlpha_root.setDuration(300);
        rootPart.startAnimation(myAnimationAlpha_root);


        Animation myAnimationAlpha_main=new AlphaAnimation(0.0F,1.0F);
        myAnimationAlpha_main.setDuration(400);
        mainPart.startAnimation(myAnimationAlpha_main);

        UMengStatsHelper.getInstance().recordEvent(getApplicationContext(), "copyReadDialog_onCreate");
        if (playController != null) {
            // The content is handed over even when it is null, and the controller decides what to
            // show.
            playController.handleContent(fromShare, clipboardContent);
        }

        // 加载广告
        AdsManager.getInstance().prepareAdsEnvironment(this, "PJAerQmv",
                new AdPrepareListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The ad pauses and resumes with the screen, but only once it exists.
        if (null != adView) {
            adView.pauseAd();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (null != adView) {
            adView.resumeAd();
        }
    }


    @Override
    public final void showError(String message) {
        playPart.setVisibility(View.GONE);
        errorPart.setVisibility(View.VISIBLE);
        errorText.setText(message);
    }

    @Override
    public final void showPlayContent(String content) {
        playContent.setText(content);
    }

    @Override
    public final void closeDialog() {
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Finishing on stop makes the dialog one-shot: once another screen covers it or the user
        // leaves, it does not return.
        finish();

        if (playController != null) {
            playController.release();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (playController != null) {
            playController.release();
        }

        // Destroying the ad and clearing the reference keeps later null checks from reaching a
        // destroyed ad.
        if (null != adView) {
            adView.destroy();
            adView = null;
        }
    }
}
