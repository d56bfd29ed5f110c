/*
 * Glide request listener for showing a thumbnail. Both outcomes stop loading, hide the progress
 * view and record the outcome in the item's state field; the load tip is shown only on failure.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

import android.view.View;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 异步加载图片和获取缩略图监听器
 */
final class ThumbPicListener implements RequestListener {
	ThumbSingleItemView singleImageView;

	ThumbPicListener(ThumbSingleItemView singleImageView) {
		this.singleImageView = singleImageView;
	}

	@Override
	public boolean onException(Exception e, Object model, Target target,
														 boolean isFirstResource) {
		Logger.error("ThumbSingleItemView", "onException()| show pic failed", e);
		ThumbSingleItemView.stopLoading(singleImageView);
		singleImageView.loadTipView.setVisibility(View.VISIBLE);
		singleImageView.loadProgressView.setVisibility(View.GONE);

		// 图片加载失败
		singleImageView.state = 2;
		// Returning true tells Glide the failure is handled here, so the target's own failure
		// handling is not called.
		return true;
	}

	@Override
	public boolean onResourceReady(Object resource, Object model, Target target,
																 boolean isFromMemoryCache, boolean isFirstResource) {
		Logger.debug("ThumbSingleItemView", "onException()| show pic success");
		ThumbSingleItemView.stopLoading(singleImageView);
		singleImageView.loadTipView.setVisibility(View.GONE);
		singleImageView.loadProgressView.setVisibility(View.GONE);

		// 图片加载成功
		singleImageView.state = 3;
		// Returning false lets Glide go on and set the resource on the target as usual.
		return false;
	}
}
