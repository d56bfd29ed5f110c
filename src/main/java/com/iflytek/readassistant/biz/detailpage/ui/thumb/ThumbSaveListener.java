/*
 * Glide request listener used while loading a thumbnail for saving. It only logs, and on failure
 * it also tells the user by toast.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.ui.ToastUtils;

/**
 * 保存图片
 */
final class ThumbSaveListener implements RequestListener {
	ThumbSingleItemView singleImageView;

	ThumbSaveListener(ThumbSingleItemView singleImageView) {
		this.singleImageView = singleImageView;
	}

	@Override
	public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
		Logger.error("ThumbSingleItemView", "onException()| save pic failed", e);
		ToastUtils.show(singleImageView.getContext(), "保存失败");
		// Both methods return false, so Glide still goes on to the request's target after this
		// listener, on failure as well as on success.
		return false;
	}

	@Override
	public boolean onResourceReady(Object resource, Object model, Target target,
			boolean isFromMemoryCache, boolean isFirstResource) {
		Logger.debug("ThumbSingleItemView", "onResourceReady()| save pic success");
		return false;
	}

}
