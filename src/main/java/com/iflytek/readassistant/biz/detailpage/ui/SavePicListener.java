/*
 * Glide request listener for saving a content picture. It logs and shows a "保存失败" toast on
 * failure, and only logs on success.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.ui.ToastUtils;

/**
 * @desc 保存图片到文件的callback
 */
final class SavePicListener implements RequestListener {
        SavePicListener(LoadPictureTask owner) {
            this.owner = owner;
        }

        @Override
        public final boolean onException(Exception exception, Object model, Target target, boolean isFirstResource) {
            Logger.error("CommonUtilsJsInterface", "onException()| save pic failed", exception);
            ToastUtils.show(this.owner.jsInterface.mContext, "保存失败");
            // Returning false lets Glide go on with its normal failure handling for the target.
            return false;
        }

        @Override
        public final boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
            Logger.debug("CommonUtilsJsInterface", "onResourceReady()| save pic success");
            // Returning false lets the resource still reach the target, which performs the actual
            // save.
            return false;
        }

        final LoadPictureTask owner;
    }
