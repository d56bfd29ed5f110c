/*
 * Glide request listener for a novel's cover: on failure it shows the book title in the cover
 * title view, and on success it hides that view.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.view.View;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.iflytek.ys.core.ui.ViewUtils;

/**
 * 封面图加载结果监听
 */
final class CoverImageRequestListener implements RequestListener {

    final NovelDetailActivity activity;

    CoverImageRequestListener(NovelDetailActivity novelDetailActivity) {
        this.activity = novelDetailActivity;
    }

    @Override
    public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
        // 加载失败时显示书名占位
        ViewUtils.setTextOrHide(activity.coverTitleView, activity.article.getTitle(), View.GONE);
        // Returning false lets Glide carry on with its own failure handling.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
        // Once the image is ready, the title overlay is no longer needed.
        activity.coverTitleView.setVisibility(View.GONE);
        return false;
    }
}
