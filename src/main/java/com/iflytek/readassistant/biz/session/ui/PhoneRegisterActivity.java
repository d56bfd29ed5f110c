package com.iflytek.readassistant.biz.session.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.drip.passport.sdk.SdkConfig;
import com.iflytek.drip.passport.sdk.listener.PassportListener;
import com.iflytek.drip.passport.sdk.listener.ResultListener;
import com.iflytek.drip.passport.sdk.model.SmsCodeType;
import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.readassistant.biz.session.account.UserSession;
import com.iflytek.readassistant.biz.session.account.UserSessionProvider;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.dependency.base.ui.view.SmallLoadingView;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.ui.DimenUtils;
import com.iflytek.ys.core.util.system.NetworkUtils;

/**
 * 手机号注册：手机号收到验证码，校验通过后用密码注册并登录。
 * 以找回密码方式打开时（EXTRA_FIND_PASSWORD），改用验证码直接登录。
 */
public class PhoneRegisterActivity extends BaseActivity implements View.OnClickListener {

	public static final String EXTRA_FIND_PASSWORD = "find_password";

	EditText phoneEdit;
	EditText codeEdit;
	EditText passwordEdit;
	private CheckBox passwordCheckbox;
	private CheckBox agreementCheckbox;
	TextView sendCodeButton;
	private View ensureButton;
	private SmallLoadingView loadingView;
	private boolean findPassword;
	private CountDownTimer countDownTimer;

	@Override
	protected final boolean isSwipeBackEnabled() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ra_activity_phone_register);
		findPassword = getIntent().getBooleanExtra(EXTRA_FIND_PASSWORD, false);

		PageTitleView titleView = (PageTitleView) findViewById(R.id.fl_page_title_view);
		titleView.setTitle(findPassword ? "验证码登录" : "注册").setTitleSize(17.0F)
				.setLeftImagePadding(DimenUtils.dp2px(this, 15.0), DimenUtils.dp2px(this, 15.0));

		phoneEdit = (EditText) findViewById(R.id.phone_register_phone_edittext);
		codeEdit = (EditText) findViewById(R.id.phone_register_verification_edittext);
		passwordEdit = (EditText) findViewById(R.id.phone_register_password_edittext);
		passwordCheckbox = (CheckBox) findViewById(R.id.phone_register_password_checkbox);
		agreementCheckbox = (CheckBox) findViewById(R.id.phone_register_agreement_checkbox);
		sendCodeButton = (TextView) findViewById(R.id.phone_register_verification_btn);
		ensureButton = findViewById(R.id.phone_register_ensure_btn);
		loadingView = (SmallLoadingView) findViewById(R.id.phone_register_loading_view);
		TextView ensureText = (TextView) findViewById(R.id.phone_register_ensure_btn_textview);
		ensureText.setText(findPassword ? "登录" : "注册");
		if (findPassword) {
			passwordEdit.setVisibility(View.GONE);
			passwordCheckbox.setVisibility(View.GONE);
			findViewById(R.id.phone_register_password_textview).setVisibility(View.GONE);
			findViewById(R.id.phone_register_agreement_part).setVisibility(View.GONE);
		}

		sendCodeButton.setOnClickListener(this);
		ensureButton.setOnClickListener(this);
		passwordCheckbox.setOnClickListener(this);
		countDownTimer = new CountDownTimer(60000L, 1000L) {
			@Override
			public void onTick(long millisUntilFinished) {
				sendCodeButton.setText((millisUntilFinished / 1000L) + "秒后重发");
			}

			@Override
			public void onFinish() {
				sendCodeButton.setEnabled(true);
				sendCodeButton.setText("重新发送");
			}
		};
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.phone_register_verification_btn) {
			sendVerifyCode();
		} else if (id == R.id.phone_register_ensure_btn) {
			submit();
		} else if (id == R.id.phone_register_password_checkbox) {
			passwordEdit.setTransformationMethod(passwordCheckbox.isChecked()
					? HideReturnsTransformationMethod.getInstance()
					: PasswordTransformationMethod.getInstance());
		}
	}

	private String getPhone() {
		return phoneEdit.getText().toString().trim();
	}

	static boolean isPhoneValid(String phone) {
		return !TextUtils.isEmpty(phone) && phone.matches("[1]\\d{10}");
	}

	private void sendVerifyCode() {
		String phone = getPhone();
		if (!isPhoneValid(phone)) {
			showToast("手机号不合法");
		} else if (!NetworkUtils.isNetworkAvailable()) {
			showToast("网络未连接");
		} else {
			countDownTimer.start();
			sendCodeButton.setEnabled(false);
			codeEdit.requestFocus();
			SdkConfig.sendVerifyCode(phone, null, findPassword ? SmsCodeType.LOGIN : SmsCodeType.REGISTER,
					new ResultListener() {
						@Override
						public void onComplete() {
							showToast("验证码已发送");
						}

						@Override
						public void onResult(String code, String text) {
							countDownTimer.cancel();
							countDownTimer.onFinish();
							showToast(TextUtils.isEmpty(text) ? "验证码发送失败" : text);
						}
					});
		}
	}

	private void submit() {
		final String phone = getPhone();
		String code = codeEdit.getText().toString().trim();
		final String password = passwordEdit.getText().toString().trim();
		if (!NetworkUtils.isNetworkAvailable()) {
			showToast("网络未连接");
		} else if (!isPhoneValid(phone)) {
			showToast("手机号不合法");
		} else if (code.equals("")) {
			showToast("验证码不能为空");
		} else if (!findPassword && password.equals("")) {
			showToast("密码不能为空");
		} else if (!findPassword && !agreementCheckbox.isChecked()) {
			showToast("请先同意用户协议");
		} else if (findPassword) {
			setLoading(true, "正在登录");
			SdkConfig.loginByCode(phone, code, new RegisterLoginListener());
		} else {
			setLoading(true, "正在注册");
			SdkConfig.verifyCode(phone, code, SmsCodeType.REGISTER, new ResultListener() {
				@Override
				public void onComplete() {
					SdkConfig.register(phone, password, new ResultListener() {
						@Override
						public void onComplete() {
							SdkConfig.loginByPhone(phone, password, new RegisterLoginListener());
						}

						@Override
						public void onResult(String code, String text) {
							fail(text, "注册失败");
						}
					});
				}

				@Override
				public void onResult(String code, String text) {
					fail(text, "验证码错误");
				}
			});
		}
	}

	void fail(String text, String defaultText) {
		setLoading(false, null);
		showToast(TextUtils.isEmpty(text) ? defaultText : text);
	}

	public void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	private void setLoading(boolean isLoading, String text) {
		if (isLoading) {
			loadingView.setLoadingText(text);
			loadingView.setVisibility(View.VISIBLE);
			loadingView.showLoading();
		} else {
			loadingView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		countDownTimer.cancel();
	}

	/**
	 * 注册后（或验证码）登录的结果：成功时保存会话，关闭注册页和登录页。
	 */
	final class RegisterLoginListener implements PassportListener {
		@Override
		public void onUserInfo(UserInfo userInfo) {
			setLoading(false, null);
			if (userInfo == null) {
				showToast("登录失败");
				return;
			}
			UserSession session = UserSessionProvider.getInstance();
			session.onLogin(userInfo.getUserId(), userInfo.getUserName(), userInfo.getNickName(),
					userInfo.getFigureUrl(), userInfo.getSid());
			session.updatePhoneNumber(userInfo.getPhoneNumber());
			session.runPendingCallbacks();
			EventBusManager.getBus(EventBusKeys.ACCOUNT).post(new LoginFinishEvent());
			finish();
		}

		@Override
		public void onComplete() {
			setLoading(false, null);
		}

		@Override
		public void onResult(String code, String text) {
			fail(text, "登录失败");
		}

		@Override
		public void onBundle() {
		}
	}
}
