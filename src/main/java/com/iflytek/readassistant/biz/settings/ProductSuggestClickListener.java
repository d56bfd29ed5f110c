/*
 * One click listener shared by the feedback page's views. It picks the action by view id and reads
 * the inputs and contact details from the activity's fields. When no app can open the mail address
 * or the web address, it copies that same text instead.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.readassistant.biz.suggest.model.SuggestSubmitter;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.util.StringUtils;

/**
 * 意见反馈页的点击处理：提交反馈、发邮件、复制QQ群号和公众号、打开微博。
 */
final class ProductSuggestClickListener implements View.OnClickListener {
	final ProductSuggestActivity activity;

	ProductSuggestClickListener(ProductSuggestActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		int id = v.getId();
		if (id == R.id.news_suggest_btn_commit) {
			String content = activity.contentEdit.getText().toString().trim();
			// Content is trimmed first, so whitespace-only input counts as empty and nothing is
			// submitted; the contact may be empty.
			if (StringUtils.isEmpty(content)) {
				Toast.makeText(activity, "请输入您的意见或建议", Toast.LENGTH_SHORT).show();
				return;
			}
			String contact = activity.contactEdit.getText().toString().trim();
			SuggestSubmitter.submit(activity, content, contact);
		} else if (id == R.id.ra_suggest_email_address) {
			// ACTION_SENDTO with a mailto: URI targets mail apps only; startActivity throws
			// ActivityNotFoundException when none is installed.
			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.emailAddress));
			try {
				activity.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				copy(activity.emailAddress, "邮箱地址已复制");
			}
		} else if (id == R.id.ra_suggest_qq_group_number) {
			copy(activity.qqGroupNumber, "QQ群号已复制");
		} else if (id == R.id.ra_suggest_wx_address) {
			// The text is read from the clicked view, which must be a TextView for this cast.
			copy(((TextView) v).getText().toString(), "公众号已复制");
		} else if (id == R.id.ra_suggest_wb_address) {
			try {
				activity.startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse(((TextView) v).getText().toString())));
			} catch (ActivityNotFoundException e) {
				copy(((TextView) v).getText().toString(), "微博地址已复制");
			}
		}
	}

	private void copy(String text, String tip) {
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		// Without a clipboard service nothing is copied and no toast is shown.
		if (clipboard != null) {
			clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
			Toast.makeText(activity, tip, Toast.LENGTH_SHORT).show();
		}
	}
}
