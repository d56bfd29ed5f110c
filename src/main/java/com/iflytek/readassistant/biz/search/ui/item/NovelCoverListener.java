/*
 * Glide cover callback for NovelItemView: it shows the text title overlay when the cover fails to
 * load and hides it when an image arrives.
 */
package com.iflytek.readassistant.biz.search.ui.item;

import android.view.View;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.iflytek.readassistant.route.content.NovelItem;
import com.iflytek.ys.core.ui.ViewUtils;

final class NovelCoverListener implements RequestListener {
    final NovelItemView view;
    final NovelItem novelItem;

    NovelCoverListener(NovelItemView view, NovelItem novelItem) {
        this.view = view;
        this.novelItem = novelItem;
    }

    @Override
    public final boolean onException(Exception exception, Object o, Target target, boolean isFirstResource) {
        ViewUtils.setTextOrHide(view.coverPicTitle, novelItem.getTitle(), View.GONE);

        // Returning false in both callbacks lets Glide still apply the error drawable or the
        // loaded image to the target.
        return false;
    }

    @Override
    public final boolean onResourceReady(Object o, Object o1, Target target, boolean isFisstReource, boolean isResult) {
        view.coverPicTitle.setVisibility(View.GONE);

        return false;
    }
}
