/*
 * Lets a signed-in user bind a phone number: one button requests an SMS verification code, and
 * another submits the phone number and code. The static helpers take the activity as an argument
 * and read its package-private views and fields, which the click, title and timer helper objects
 * built with this activity can also reach. Sending a code starts the countdown timer and greys out
 * the send button. Binding shows the loading view until hideLoading is called. The timer is
 * cancelled in onDestroy.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.drip.passport.sdk.SdkConfig;
import com.iflytek.drip.passport.sdk.model.SmsCodeType;
import com.iflytek.drip.passport.sdk.model.UserSession;
import com.iflytek.readassistant.biz.session.account.UserSessionProvider;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.dependency.base.ui.view.SmallLoadingView;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.SkinBuilder;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.ui.DimenUtils;
import com.iflytek.ys.core.ui.ToastUtils;

/**
 * 绑定手机
 */
public class BindPhoneActivity extends BaseActivity {

    private PageTitleView titleView;

    EditText phoneEdit;

    EditText verifyCodeEdit;

    TextView sendCodeButton;

    LinearLayout bindButton;

    SmallLoadingView loadingView;

    String phone;

    String verifyCode;

    /**
     * Created along with the activity, but started only once a code request passes validation; it
     * is cancelled and dropped in onDestroy.
     */
    CountDownTimer countDownTimer = new CodeCountdownTimer(this);

    private View.OnClickListener clickListener = new BindPhoneClickListener(this);

    /**
     * The phone is checked first: the trimmed text must be a 1 followed by exactly ten digits. So
     * "13800000000" passes, while "1380000000" (ten digits) or "23800000000" is rejected with a
     * toast. The send button is locked only after the network check also passes, so a rejected
     * attempt leaves the button usable.
     */
    static void sendVerifyCode(BindPhoneActivity activity) {
        String phoneNum = activity.phoneEdit.getText().toString().trim();
        // 手机号须为1开头的11位数字
        if (TextUtils.isEmpty(phoneNum) || !phoneNum.matches("[1]\\d{10}")) {
            activity.showToast("手机号不合法");
        } else if (!NetworkUtils.isNetworkAvailable()) {
            activity.showToast("网络未连接");
        } else {
            // Starting the countdown while disabling and greying the button keeps the user from
            // requesting another code while one is pending.
            activity.countDownTimer.start();
            activity.sendCodeButton.setEnabled(false);
            SkinBuilder.with(activity.sendCodeButton)
                    .addAttr("background", R.drawable.ra_btn_bg_register_verification_gray)
                    .addAttr("textColor", R.color.ra_color_content_supplement).apply(false);
            // Moves the cursor to the code field, which the user fills in next.
            activity.verifyCodeEdit.requestFocus();
            UserSession userSession = UserSessionProvider.getInstance().getUserSession();
            SmsCodeType codeType = SmsCodeType.BIND_PHONE;
            // The phone field is read a second time here; it yields the same trimmed text that
            // passed the check above.
            SdkConfig.sendVerifyCode(activity.phoneEdit.getText().toString().trim(), userSession, codeType,
                    new SendVerifyCodeCallback(activity));
        }
    }

    /**
     * Validation here only requires both fields to be non-empty after trimming. The trimmed values
     * are kept in phone and verifyCode and passed to the SDK together with the current session.
     * When there is no session, nothing is sent and a failure toast is shown instead.
     */
    static void bindPhone(BindPhoneActivity activity) {
        boolean inputValid = false;
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.show(activity, R.string.error_no_network);
        } else {
            if (activity.phoneEdit.getText().toString() != null
                    && activity.verifyCodeEdit.getText().toString() != null) {
                activity.phone = activity.phoneEdit.getText().toString().trim();
                activity.verifyCode = activity.verifyCodeEdit.getText().toString().trim();
                if (activity.phone.equals("")) {
                    activity.showToast("手机号不能为空");
                } else if (activity.verifyCode.equals("")) {
                    activity.showToast("验证码不能为空");
                } else {
                    inputValid = true;
                }
            }
            if (inputValid) {
                UserSession userSession = UserSessionProvider.getInstance().getUserSession();
                if (userSession == null) {
                    activity.showToast("绑定失败");
                } else {
                    SdkConfig.bindPhone(activity.phone, activity.verifyCode, userSession,
                            SmsCodeType.BIND_PHONE, new BindPhoneCallback(activity, userSession));
                    // The loading view covers the page while the bind request runs, and
                    // hideLoading turns it off.
                    activity.setLoading(true);
                    if (activity.loadingView != null) {
                        activity.loadingView.setLoadingText("正在绑定");
                    }
                }
            }
        }
    }

    /**
     * Hides the loading view; like the other two helpers, it is a static method that takes the
     * activity.
     */
    static void hideLoading(BindPhoneActivity activity) {
        activity.setLoading(false);
    }

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_bind_phone);
        titleView = findViewById(R.id.fl_page_title_view);
        phoneEdit = findViewById(R.id.phone_edit);
        verifyCodeEdit = findViewById(R.id.verify_code_edit);
        sendCodeButton = findViewById(R.id.send_verify_code_btn);
        bindButton = findViewById(R.id.bind_phone_btn);
        loadingView = findViewById(R.id.phone_register_loading_view);

        // The left title image gets a BindPhoneTitleListener built with this activity.
        titleView.setTitleSize(17.0F).setLeftImagePadding(DimenUtils.dp2px(this, 15.0),
                DimenUtils.dp2px(this, 15.0)).setTitleRes(R.string.bind_phone)
                .setLeftImageClickListener(new BindPhoneTitleListener(this));

        bindButton.setEnabled(true);

        sendCodeButton.setOnClickListener(clickListener);
        bindButton.setOnClickListener(clickListener);
        // Asks for the soft keyboard to be shown on entry, with focus placed on the phone field
        // below.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        phoneEdit.requestFocus();
    }

    /**
     * Does nothing when the layout has no loading view. Showing makes the view visible and starts
     * its loading display; hiding only sets it to GONE.
     */
    final void setLoading(boolean isLoading) {
        if (loadingView != null) {
            if (isLoading) {
                loadingView.setVisibility(View.VISIBLE);
                loadingView.showLoading();
            } else {
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown so its callbacks no longer fire after the page is
        // destroyed.
        countDownTimer.cancel();
        countDownTimer = null;
    }

    public void showToast(String text) {
        android.widget.Toast.makeText(this, text, android.widget.Toast.LENGTH_SHORT).show();
    }
}
