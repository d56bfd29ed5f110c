/*
 * Sends a web page's title as plain text through an ACTION_SEND intent aimed directly at the
 * channel's package and activity class. Image sharing falls through to the empty base
 * implementation.
 */
package com.iflytek.ys.common.share.platform;

import android.content.Context;
import android.content.Intent;

import com.iflytek.ys.common.share.adapter.AbstractShareAdapter;
import com.iflytek.ys.common.share.model.ImageShareContent;
import com.iflytek.ys.common.share.model.ShareChannel;
import com.iflytek.ys.common.share.model.WebPageContent;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 系统分享适配器
 */
public final class CommonShareAdapter extends AbstractShareAdapter {

	@Override
	public final void shareWebPage(Context context, WebPageContent content,
			ShareChannel info) {

		if (Logger.isEnabled()) {
			Logger.d("CommonShareAdapter", "handleWebPageShare() content: "
					+ content + ", activity info :" + info);
		}

		Intent intent = new Intent(Intent.ACTION_SEND);
		String shareText = content.getTitle();

		intent.putExtra(Intent.EXTRA_TEXT, shareText);
		// The same title also goes under the sms_body key, which messaging apps read for their
		// text.
		intent.putExtra("sms_body", shareText);

		intent.setType(info.getIntentType());
		// The explicit component skips the system chooser. The channel must supply a valid
		// package, class and MIME type.
		intent.setClassName(info.getPackageName(), info.getClassName());

		try {
			// A failure such as a missing target activity is logged and not rethrown.
			context.startActivity(intent);
		} catch (Exception e) {
			Logger.d("CommonShareAdapter", "start activity fail, detail: " + e);
		}

		if (Logger.isEnabled()) {
			Logger.d("CommonShareAdapter", "handleWebPageShare() done");
		}
	}

	@Override
	public final void shareImage(Context context, ImageShareContent content,
			ShareChannel info) {
		super.shareImage(context, content, info);
	}

	@Override
	public final String getName() {
		return "CommonShareAdapter";
	}
}
