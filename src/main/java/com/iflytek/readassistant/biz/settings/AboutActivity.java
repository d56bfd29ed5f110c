/*
 * About page. It sets the title bar, shows the installed versionName read from the package
 * manager, and opens a CommonAgreementDialog with the service or privacy agreement URL when the
 * matching item is clicked.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.ui.DimenUtils;

/**
 * 关于页面：应用版本、公司信息，以及用户服务协议和隐私协议的入口。
 */
public class AboutActivity extends BaseActivity {

	/**
	 * Package-private constants, so other classes in this package can use the same agreement
	 * addresses.
	 */
	static final String AGREEMENT_SERVICE_URL = "http://www.voiceapp.example/agreement/service.html";
	static final String AGREEMENT_PRIVACY_URL = "http://www.voiceapp.example/agreement/privacy.html";

	@Override
	protected final boolean isSwipeBackEnabled() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ra_activity_about);

		PageTitleView titleView = (PageTitleView) findViewById(R.id.page_title);
		// A padding of 15 dp on both sides of the left image, converted to pixels for this
		// screen's density.
		titleView.setLeftImagePadding(DimenUtils.dip2px(this, 15.0), DimenUtils.dip2px(this, 15.0))
				.setTitleSize(17.0F).setTitle("关于");

		TextView versionView = (TextView) findViewById(R.id.ra_about_version);
		versionView.setText("版本 " + getVersionName());

		findViewById(R.id.about_agreement_service_item).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each click builds a new dialog.
				new CommonAgreementDialog(AboutActivity.this, "用户服务协议", AGREEMENT_SERVICE_URL).show();
			}
		});
		findViewById(R.id.about_agreement_privacy_item).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new CommonAgreementDialog(AboutActivity.this, "用户隐私协议", AGREEMENT_PRIVACY_URL).show();
			}
		});
	}

	private String getVersionName() {
		try {
			// Flags 0 fetch only the basic package information, which is enough for versionName.
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			// A null versionName, like a failed lookup, leaves the label as "版本 " with nothing
			// after it.
			return info.versionName == null ? "" : info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
