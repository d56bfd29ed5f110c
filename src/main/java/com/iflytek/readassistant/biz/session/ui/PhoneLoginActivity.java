/*
 * Signs a user in with a phone number and password, and also offers register, forgot-password and
 * three social sign-in buttons. The text watchers on both fields and the shared click listener are
 * all built with this activity. updateLoginButtonState calls validateInput without toasts, so the
 * login button is enabled and coloured only while both fields hold text. login repeats the
 * validation with toasts, sends the trimmed values through SdkConfig.loginByPhone and shows the
 * loading view until hideLoading is called. The page registers on the account bus in onCreate,
 * closes itself on LoginFinishEvent and unregisters in onDestroy; each finish also notifies
 * UserSessionProvider.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.drip.passport.sdk.SdkConfig;
import com.iflytek.readassistant.biz.session.account.UserSessionProvider;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.dependency.base.ui.view.SmallLoadingView;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.feature.FeatureManager;
import com.iflytek.readassistant.dependency.feature.FeatureType;
import com.iflytek.readassistant.route.event.EventBaseParam;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.SkinBuilder;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.ui.DimenUtils;

/**
 * 手机号登录及注册
 */
public class PhoneLoginActivity extends BaseActivity {

    private PageTitleView titleView;

    private EditText phoneEdit;

    /**
     * Package-private fields are read and written by the static helpers below through the activity
     * reference.
     */
    EditText passwordEdit;

    CheckBox passwordCheckbox;

    LinearLayout loginButton;

    TextView loginButtonText;

    private TextView forgotPasswordButton;

    private SmallLoadingView loadingView;

    /**
     * Hold the trimmed input from the most recent validateInput call; login passes them to the
     * SDK.
     */
    String phone;

    String password;

    private ImageView weixinButton;

    private ImageView qqButton;

    private ImageView weiboButton;

    /**
     * A single listener serves login, forgot-password, the password checkbox and the three social
     * buttons.
     */
    private View.OnClickListener clickListener = new PhoneLoginClickListener(this);

    private TextWatcher phoneWatcher = new PhoneInputWatcher(this);

    private TextWatcher passwordWatcher = new PhonePasswordWatcher(this);

    /**
     * The network is checked first, so an offline tap shows a toast without validating the fields.
     * validateInput(true) reports empty fields by toast and also fills phone and password before
     * they are sent.
     */
    static void login(PhoneLoginActivity activity) {
        if (!NetworkUtils.isNetworkAvailable()) {
            activity.showToast("网络未连接");
        } else if (activity.validateInput(true)) {
            SdkConfig.loginByPhone(activity.phone, activity.password, new PhoneLoginCallback(activity));
            activity.setLoading(true);
        }
    }

    /**
     * Example: a phone number with a password of "   " trims to an empty password, so the button
     * is disabled and given the grey background and supplement text colour. Once both fields trim
     * to non-empty, it switches to the normal background and white text. The skin attributes go on
     * the layout and its text view separately.
     */
    static void updateLoginButtonState(PhoneLoginActivity activity) {
        int backgroundRes;
        int textColorRes;
        if (activity.validateInput(false)) {
            activity.loginButton.setEnabled(true);
            backgroundRes = R.drawable.ra_btn_bg_phone_login;
            textColorRes = R.color.color_white_text;
        } else {
            activity.loginButton.setEnabled(false);
            backgroundRes = R.drawable.ra_btn_bg_phone_login_gray;
            textColorRes = R.color.ra_color_content_supplement;
        }
        SkinBuilder.with(activity.loginButton).addAttr("background", backgroundRes).apply(false);
        SkinBuilder.with(activity.loginButtonText).addAttr("textColor", textColorRes).apply(false);
    }

    static void hideLoading(PhoneLoginActivity activity) {
        activity.setLoading(false);
    }

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_phone_login);
        titleView = findViewById(R.id.fl_page_title_view);
        phoneEdit = findViewById(R.id.phone_login_phone_edittext);
        passwordEdit = findViewById(R.id.phone_login_password_edittext);
        passwordCheckbox = findViewById(R.id.phone_login_password_checkbox);
        loginButton = findViewById(R.id.phone_login_login_btn);
        loginButtonText = findViewById(R.id.phone_login_login_btn_textview);
        forgotPasswordButton = findViewById(R.id.phone_login_findpassword_btn);
        loadingView = findViewById(R.id.phone_login_loading_view);
        qqButton = findViewById(R.id.qq_login_btn);
        weixinButton = findViewById(R.id.weixin_login_btn);
        weiboButton = findViewById(R.id.weibo_login_btn);

        FeatureManager fm = FeatureManager.getInstance();
        // When isFeatureEnabled reports THIRD_LOGIN, the three social buttons are hidden; their
        // click listeners are attached either way.
        if (fm.isFeatureEnabled(FeatureType.THIRD_LOGIN)) {
            qqButton.setVisibility(View.GONE);
            weixinButton.setVisibility(View.GONE);
            weiboButton.setVisibility(View.GONE);
        }

        qqButton.setOnClickListener(clickListener);
        weixinButton.setOnClickListener(clickListener);
        weiboButton.setOnClickListener(clickListener);

        // The right-hand "注册" text and the left image get listeners built with this activity.
        titleView.setTitle("登录").setTitleSize(17.0F).setLeftImagePadding(
                DimenUtils.dp2px(this, 15.0), DimenUtils.dp2px(this, 15.0)).setRightText("注册").setRightTextSize(
                16.0F).setRightTextVisible(true).setRightTextColor(R.color.ra_color_content)
                .setRightTextClickListener(
                        new PhoneLoginRegisterListener(this)).setLeftImageClickListener(
                        new PhoneLoginBackListener(this));

        loadingView.setLoadingText("正在登录");
        // This enabled state is overridden right away by updateLoginButtonState below, which sets
        // the state from the current field contents.
        loginButton.setEnabled(true);

        loginButton.setOnClickListener(clickListener);
        forgotPasswordButton.setOnClickListener(clickListener);
        passwordCheckbox.setOnClickListener(clickListener);
        phoneEdit.addTextChangedListener(phoneWatcher);
        passwordEdit.addTextChangedListener(passwordWatcher);
        updateLoginButtonState(this);

        phoneEdit.requestFocus();
        // Paired with the unregister call in onDestroy.
        EventBusManager.registerIfNotRegistered(this, EventBusKeys.ACCOUNT);
    }

    /**
     * Returns false without touching phone or password if either text is null. Otherwise it stores
     * the trimmed values before checking, so they are set even when the result is false. The phone
     * is checked before the password, so if both are empty only the phone message appears. Toasts
     * appear only when showToast is true, which lets updateLoginButtonState run silently.
     */
    final boolean validateInput(boolean showToast) {
        if (this.phoneEdit.getText().toString() == null
                || this.passwordEdit.getText().toString() == null) {
            return false;
        }
        phone = phoneEdit.getText().toString().trim();
        password = passwordEdit.getText().toString().trim();
        if (phone.equals("")) {
            if (showToast) {
                showToast("手机号不能为空");
            }
            return false;
        } else if (password.equals("")) {
            if (showToast) {
                showToast("密码不能为空");
            }
            return false;
        }

        return true;

    }

    /**
     * Does nothing without a loading view. Showing makes the view visible and starts the loading
     * display; hiding only sets it to GONE.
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
    public void onEventMainThread(EventBaseParam eventBaseParam) {
        // A LoginFinishEvent posted on the account bus closes this page.
        if (eventBaseParam != null && eventBaseParam instanceof LoginFinishEvent) {
            Logger.debug("PhoneLoginActivity", "EventPhoneLoginFinish");
            finish();
        }
    }

    /**
     * Because the override runs on every call to finish, including the one triggered by the event
     * above, UserSessionProvider is told each time the login page ends.
     */
    @Override
    public void finish() {
        super.finish();
        UserSessionProvider.getInstance().onLoginPageFinish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.unregisterIfRegistered(this, EventBusKeys.ACCOUNT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result on to SdkConfig after the base class has handled it.
        SdkConfig.onActivityResult(requestCode, resultCode, data);
    }

    public void showToast(String text) {
        android.widget.Toast.makeText(this, text, android.widget.Toast.LENGTH_SHORT).show();
    }
}
