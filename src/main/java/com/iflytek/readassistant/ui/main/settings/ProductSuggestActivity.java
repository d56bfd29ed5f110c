/*
 * Collects a product suggestion and contact details and shows contact options, all wired to one
 * shared click listener. The submission result arrives later as a FeedbackResultEvent on the
 * feedback bus module. On success both inputs are cleared and a success toast is shown; otherwise
 * only a failure toast is shown.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.iflytek.common.lib.utils.Logging;
import com.iflytek.readassistant.base.utils.UiUtils;
import com.iflytek.readassistant.business.event.BaseEvent;
import com.iflytek.readassistant.business.eventbus.EventModuleType;
import com.iflytek.readassistant.business.feedback.event.FeedbackResultEvent;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.voicereader.R;

public class ProductSuggestActivity extends BaseActivity {

	/**
	 * 标题栏
	 */
	private PageTitleView titleView;

	/**
	 * 产品建议
	 */
	EditText suggestEdit;

	/**
	 * 联系方式
	 */
	EditText contactEdit;

	/**
	 * Email地址
	 */
	private View emailView;

	/**
	 * 提交按钮
	 */
	private View commitButton;

	/**
	 * QQ群号
	 */
	private TextView qqGroupText;

	/**
	 * Package-visible copy of the group number, read from resources in onCreate and also displayed
	 * in qqGroupText.
	 */
	String qqNumber;

	/**
	 * One listener instance serves the email view, the submit button and the group number text.
	 */
	private View.OnClickListener clickListener = new SuggestClickListener(this);

	@Override
	protected final boolean shouldShowTitleBar() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ra_activity_suggestion);
		titleView = (PageTitleView) findViewById(R.id.page_title_view_suggestion);
		titleView.setTitleRes(R.string.news_suggestion_title).setSidePadding(
				UiUtils.dip2px(this, 15.0),
				UiUtils.dip2px(this, 15.0));
		suggestEdit = (EditText) findViewById(R.id.news_suggest_edittext_suggestion);
		contactEdit = (EditText) findViewById(R.id.news_suggest_edittext_contacts);
		emailView = findViewById(R.id.ra_suggest_email_address);
		emailView.setOnClickListener(clickListener);
		commitButton = findViewById(R.id.news_suggest_btn_commit);
		commitButton.setOnClickListener(clickListener);
		qqGroupText = (TextView) findViewById(R.id.ra_suggest_qq_group_number);
		qqNumber = getResources().getString(R.string.ra_qq_contact_haoma);
		qqGroupText.setText(qqNumber);
		qqGroupText.setOnClickListener(clickListener);
	}

	@Override
	protected final int[] getEventTypes() {
		// Subscribes to the feedback module, which delivers FeedbackResultEvent.
		return new int[] { EventModuleType.FEEDBACK };
	}

	@Override
	public void onEventMainThread(BaseEvent event) {
		// Events arriving while the page closes are dropped so that no toast or field update
		// targets a finishing activity.
		if (isFinishing()) {
			// 页面正在关闭
			return;
		}
		Logging.debug("ProductSuggestActivity", "handleEvent() " + event);
		if (event instanceof FeedbackResultEvent) {
			FeedbackResultEvent suggestEvent = (FeedbackResultEvent) event;
			// "000000" is the only code treated as success; a null or any other code is reported
			// as failure.
			if ("000000".equals(suggestEvent.getErrorCode())) {
				// 成功
				contactEdit.setText("");
				suggestEdit.setText("");
				showToast("提交成功");
			} else {
				showToast("提交失败");
			}
		}
	}
}
