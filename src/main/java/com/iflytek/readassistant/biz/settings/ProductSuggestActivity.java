/*
 * Feedback screen inflated from a layout. It fills in the contact entries and wires them and the
 * submit button to one shared click listener. Submission results come back as SubmitResponse
 * events on the REQUEST bus. onEventMainThread turns each result into a status text and, on
 * success, clears both input fields.
 */
package com.iflytek.readassistant.biz.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.iflytek.readassistant.biz.suggest.model.SubmitResponse;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.route.event.EventBaseParam;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.ui.DimenUtils;

/**
 * 意见反馈Activity
 * 
 */
public class ProductSuggestActivity extends BaseActivity {

	private PageTitleView titleView;

	EditText contentEdit;

	EditText contactEdit;

	String emailAddress;

	private TextView emailView;

	String qqGroupNumber;

	private View commitButton;

	private TextView qqGroupView;

	private View wbNameView;

	private View wbSignView;

	private TextView wbAddressView;

	private EditText wxAddressEdit;

	/**
	 * One listener instance serves the email, qqGroup, address, commit and wx views; it is built
	 * with this activity.
	 */
	private View.OnClickListener clickListener = new ProductSuggestClickListener(this);

	@Override
	protected final boolean isSwipeBackEnabled() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ra_activity_suggestion);

		titleView = (PageTitleView) findViewById(R.id.page_title_view_suggestion);
		
		titleView.setTitleRes(R.string.news_suggestion_title).setLeftImagePadding(DimenUtils.dip2px(this, 15.0), DimenUtils.dip2px(this, 15.0));
		
		contentEdit = (EditText) this
				.findViewById(R.id.news_suggest_edittext_suggestion);

		contactEdit = (EditText) this
				.findViewById(R.id.news_suggest_edittext_contacts);

		// 用户反馈邮箱
		emailAddress = "feedback@mail.example";
		emailView = (TextView) findViewById(R.id.ra_suggest_email_address);
		emailView.setText(emailAddress);
		emailView.setOnClickListener(clickListener);

		// 意见反馈提交按钮
		commitButton = findViewById(R.id.news_suggest_btn_commit);
		commitButton.setOnClickListener(clickListener);

		// qq群
		qqGroupView = (TextView) findViewById(R.id.ra_suggest_qq_group_number);
		qqGroupNumber = "12345678";
		qqGroupView.setText(qqGroupNumber);
		qqGroupView.setOnClickListener(clickListener);

		wbNameView = findViewById(R.id.ra_suggest_wb_name);
		wbSignView = findViewById(R.id.ra_suggest_wb_sign);
		wbAddressView = (TextView) findViewById(R.id.ra_suggest_wb_address);
		wbAddressView.setOnClickListener(clickListener);

		String wbAddress = "";

		// With an empty address the name, sign and address views are all set GONE, so no blank
		// entry shows. Otherwise only the address text is set.
		if (StringUtils.isEmpty(wbAddress)) {
			wbNameView.setVisibility(View.GONE);
			wbSignView.setVisibility(View.GONE);
			wbAddressView.setVisibility(View.GONE);
		} else {
			wbAddressView.setText(wbAddress);
		}

		// 微信号
		wxAddressEdit = (EditText) findViewById(R.id.ra_suggest_wx_address);
		wxAddressEdit.setText("示例公众号");
		wxAddressEdit.setOnClickListener(clickListener);
	}

	/**
	 * 处理收到的事件
	 */
	@Override
	public void onEventMainThread(EventBaseParam event) {
		// Events that arrive while the activity is finishing are dropped, so views that are being
		// torn down are not touched.
		if (isFinishing()) {
			return;
		}
		Logger.d("ProductSuggestActivity", "handleEvent() " + event);
		if (event instanceof SubmitResponse) {
			// Only a result code equal to this literal takes the first branch: both edit fields
			// are cleared and the success text is passed to setSpeakerName. Any other code, null
			// included, shows the failure text and keeps what the user typed.
			if ("000000".equals(((SubmitResponse) event).getResultCode())) {
				contactEdit.setText("");
				contentEdit.setText("");
				setSpeakerName("提交成功");
			} else {
				setSpeakerName("提交失败");
			}
		}
	}

	/**
	 * Registers for the REQUEST bus so that SubmitResponse events reach onEventMainThread.
	 */
	@Override
	protected final int[] getRegisteredEventTypes() {
		return new int[]{EventBusKeys.REQUEST};
	}

}
