package com.iflytek.ys.common.share.platform;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import com.iflytek.ys.core.util.log.Logger;

/**
 * Logs the QQ SDK's complete, error and cancel callbacks for an image share under the
 * QQShareAdapter tag. It takes no other action.
 */
final class QQImageShareListener implements IUiListener {
	final QQShareAdapter adapter;
	QQImageShareListener(QQShareAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onComplete(Object result) {
		if (Logger.isEnabled()) {
			Logger.d("QQShareAdapter", "onComplete() result = " + result);
		}
	}

	@Override
	public final void onError(UiError error) {
		if (Logger.isEnabled()) {
			Logger.d("QQShareAdapter", "onError() error info = " + error);
		}
	}

	@Override
	public final void onCancel() {
		if (Logger.isEnabled()) {
			Logger.d("QQShareAdapter", "onCancel() user cancel");
		}
	}
}
