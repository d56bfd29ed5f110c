/*
 * No-op implementation of every ShareListener callback, so subclasses override only the events
 * they need; being abstract, it must be subclassed.
 */
package com.iflytek.readassistant.route.share;

import com.iflytek.ys.common.share.model.ShareChannel;

/**
 * 分享适配器
 */
public abstract class ShareListenerAdapter implements ShareListener {

	@Override
	public void onStart() {
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onProgress(int percent) {
	}

	@Override
	public void onSuccess(ShareChannel channel, String url, String message) {
	}

	@Override
	public void onError(ShareChannel channel, String errCode, String errMsg) {
	}
}
